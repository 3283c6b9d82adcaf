/*
 * Immutable prize record that CarSelector creates and claims. The value is the amount added to the
 * store, the worth is what getTotalValue sums, and propType only matters for type 9.
 */
package com.core.model;

/**
 * A lottery card's prize: its type (3 coins, 4 diamonds, 6 parts, 9 items of the prop type: 0
 * missiles, 1 attack weapons, 2 boosts), how many, and what it is worth in yuan.
 */
public final class LotteryPrize {
    private final int type;
    private final int value;
    private final int propType;
    private final float worth;

    public LotteryPrize(int type, int value, int propType, float worth) {
        this.type = type;
        this.value = value;
        this.propType = propType;
        this.worth = worth;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getPropType() {
        return propType;
    }

    public float getWorth() {
        return worth;
    }
}
