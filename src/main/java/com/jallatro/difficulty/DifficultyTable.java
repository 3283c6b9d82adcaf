/*
 * Seven factors from 0.6 to 1.2 in steps of 0.1. By the 6 - i rule, opponent 0 gets 1.2 and
 * opponent 6 gets 0.6.
 */
package com.jallatro.difficulty;

/** How hard each opponent drives, read from the end: opponent i reads factor 6 - i. */
public final class DifficultyTable {
    public static DifficultyTable instance;
    private final float[] factors = {0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f};

    /**
     * Returns the array itself, so a change made through it is shared.
     */
    public float[] getFactors() {
        return factors;
    }
}
