/*
 * Lazily created front for the store's item counters, reading and spending them by slot.
 */
package com.core.store;

import com.core.GamePayHelper;

/** The player's items by slot: 0 missiles, 1 attack weapons, 2 boosts, as the store holds them. */
public final class ItemFactory {
    private static ItemFactory instance;

    public static ItemFactory getInstance() {
        if (instance == null) {
            instance = new ItemFactory();
        }
        return instance;
    }

    public int getCount(int slot) {
        // getInstance opens the store that the static call below reads; without it the call would
        // throw if nothing had opened the store yet.
        GamePayHelper.getInstance();
        return GamePayHelper.getItemCount(slot);
    }

    /** Uses one item of the slot. */
    public void use(int slot) {
        GamePayHelper.getInstance();
        GamePayHelper.consume(slot);
    }
}
