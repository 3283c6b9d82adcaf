/*
 * Holds the item cap as one shared, mutable static, starting at three.
 */
package com.jallatro.game;

/** Limits on the items a kart carries. */
public final class ItemConfig {
    public static int maxItems = 3;
}
