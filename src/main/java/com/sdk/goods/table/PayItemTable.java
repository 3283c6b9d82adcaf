/*
 * A single instance, created lazily on first request, maps a pay index to an Item whose price is
 * read from PayConfig.prices.
 */
package com.sdk.goods.table;

import com.jallatro.mypay.PayConfig;

/** The priced goods, by pay index. */
public final class PayItemTable {
    private static PayItemTable instance;

    /** One good. */
    public static final class Item {
        private final int price;

        Item(int price) {
            this.price = price;
        }

        public int getPrice() {
            return price;
        }
    }

    public static PayItemTable getInstance() {
        if (instance == null) {
            instance = new PayItemTable();
        }
        return instance;
    }

    public Item getItem(int index) {
        // Each call builds a new Item, and an index outside PayConfig.prices throws
        // ArrayIndexOutOfBoundsException.
        return new Item(PayConfig.prices[index]);
    }
}
