/*
 * Receives a boost's tint colour and its duration index.
 */
package com.jallatro.model;

/** Told the colour a boost tints the kart and the boost's duration index. */
public interface TintListener {
    void setColor(com.threed.jpct.RGBColor color);

    void setIndex(int index);
}
