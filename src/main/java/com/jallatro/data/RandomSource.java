/*
 * Each method returns a fixed number that depends on no state: -20 and 20 for the first pair, -40
 * and -10 for the second.
 */
package com.jallatro.data;

/** Node offsets (in node pairs) that a knocked-out kart respawns at around the player. */
public final class RandomSource {
    public static RandomSource instance;

    public int pickIndex() {
        return -20;
    }

    public int pickOffset() {
        return 20;
    }

    public int pickIndexB() {
        return -40;
    }

    public int pickOffsetB() {
        return -10;
    }
}
