/*
 * One fixed list of six settings, shared by all callers: entry 1 is 1, entry 2 is 2, entry 5 is 4
 * and the rest are 0.
 */
package com.core.store.battle;

import java.util.Arrays;
import java.util.List;

/** The battle's settings: entry 1 the item slot, 2 the laps, 5 the items placed. */
public final class BattleSettings {
    private static BattleSettings instance;
    /**
     * Arrays.asList gives a fixed-size list: set works and every caller sees it, but add or remove
     * throws.
     */
    private static final List<Integer> values = Arrays.asList(0, 1, 2, 0, 0, 4);

    public static BattleSettings getInstance() {
        if (instance == null) {
            instance = new BattleSettings();
        }
        return instance;
    }

    public static List<Integer> getValues() {
        return values;
    }
}
