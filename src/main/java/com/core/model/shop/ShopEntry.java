/*
 * Immutable pair of an index and an amount. ShopCatalog holds the one currently selected, and
 * ShopManager reads it back.
 */
package com.core.model.shop;

/** An entry picked in the battle shop: its index and how many were bought. */
public final class ShopEntry {
    private final int index;
    private final int amount;

    public ShopEntry(int index, int amount) {
        this.index = index;
        this.amount = amount;
    }

    public int getIndex() {
        return index;
    }

    public int getAmount() {
        return amount;
    }
}
