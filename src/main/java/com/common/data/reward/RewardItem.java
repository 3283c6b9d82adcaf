/*
 * A mutable reward record of type, sub type and count, all zero until set; the sub type only
 * matters for type 9.
 */
package com.common.data.reward;

/**
 * One reward of a race: its type (1 blueprint, 3 coins, 4 diamonds, 6 parts, 8 ticket, 9 item of
 * the sub type: 0 missiles, 1 attack weapons, 2 boosts) and its count.
 */
public final class RewardItem {
    private int type;
    private int subType;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Same value as getCount, since both read the count field.
     */
    public int getAmount() {
        return count;
    }
}
