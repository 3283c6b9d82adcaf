/*
 * Hands out one lazily created ShopManager whose getSelected reads the entry ShopCatalog currently
 * holds, so both always report the same selection.
 */
package com.common.data;

import com.core.model.shop.ShopEntry;
import com.core.store.ShopCatalog;

/** The battle shop's selection, as ShopCatalog keeps it. */
public final class ShopManager {
    private static ShopManager instance;

    public static ShopManager getInstance() {
        if (instance == null) {
            instance = new ShopManager();
        }
        return instance;
    }

    /**
     * Null until ShopCatalog.setSelectedEntry has been called.
     */
    public ShopEntry getSelected() {
        return ShopCatalog.getInstance().getSelectedEntry();
    }
}
