/*
 * A lazily made singleton whose flag and rate table others read; getBonusRates hands out the array
 * itself, so writes to it change the shared rates.
 */
package com.jallatro.tools;

/**
 * A promotion that multiplies the diamonds of the pay tiers 2, 4 and 5; nothing in the game turns
 * it on, and a purchase under it turns it off.
 */
public final class BonusManager {
    private static BonusManager instance;
    public boolean bonusActive;
    /**
     * Indexed by pay tier: tiers 2, 4 and 5 hold 1.2, 1.3 and 1.5, and every other tier holds 1.
     */
    private final float[] bonusRates = {1f, 1f, 1.2f, 1f, 1.3f, 1.5f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,
        1f, 1f, 1f};

    public static BonusManager getInstance() {
        if (instance == null) {
            instance = new BonusManager();
        }
        return instance;
    }

    public boolean isBonusActive() {
        return bonusActive;
    }

    public float[] getBonusRates() {
        return bonusRates;
    }
}
