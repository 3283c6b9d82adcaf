/*
 * The object is immutable, and toString returns only the reward text, so string concatenation
 * shows the text without the count.
 */
package com.platform.data;

/** A reward shown on the settlement page: its knock-out count and its text. */
public final class Shape {
    private final int koCount;
    private final String rewardText;

    public Shape(int koCount, String rewardText) {
        this.koCount = koCount;
        this.rewardText = rewardText;
    }

    public int getKoCount() {
        return koCount;
    }

    public String getRewardText() {
        return rewardText;
    }

    @Override
    public String toString() {
        return rewardText;
    }
}
