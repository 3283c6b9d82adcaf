/*
 * Seven ratios rising from 0.7 to 0.95. By the 6 - i rule, opponent 0 gets 0.95 and opponent 6
 * gets 0.7.
 */
package com.jallatro.data;

/** Each opponent's share of the top speed it restarts at, read from the end (opponent i reads 6 - i). */
public final class SpeedModel {
    public static SpeedModel instance;
    private final float[] ratios = {0.7f, 0.74f, 0.78f, 0.82f, 0.86f, 0.9f, 0.95f};

    /**
     * Returns the array itself, so a change made through it is seen by every later reader.
     */
    public float[] getRatios() {
        return ratios;
    }
}
