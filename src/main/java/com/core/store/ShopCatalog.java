/*
 * Combines the store's ownership data with CarDataManager's fixed car table, and holds the shop
 * selection in memory only. The selection lives in the singleton, so every caller, including
 * ShopManager, shares it, and it is lost when the process ends.
 */
package com.core.store;

import com.core.GamePayHelper;
import com.core.model.shop.ShopEntry;
import com.core.store.cars.CarDataManager;
import com.jallatro.race.GameConfig2;

import java.util.List;

/** The player's cars and shop: owned cars, the best and the current car, the selected entry, the stars. */
public final class ShopCatalog {
    private static ShopCatalog instance;
    /**
     * Null until setSelectedEntry is called; never written to the store.
     */
    private ShopEntry selected;

    /** The player's account. */
    public static final class Account {
        /**
         * Reads the store on every call, so any Account shows the current stars.
         */
        public int getStars() {
            GamePayHelper.getInstance();
            return GamePayHelper.getStars();
        }
    }

    public static ShopCatalog getInstance() {
        if (instance == null) {
            instance = new ShopCatalog();
        }
        return instance;
    }

    public ShopEntry getSelectedEntry() {
        return selected;
    }

    public void setSelectedEntry(ShopEntry entry) {
        selected = entry;
    }

    public List getOwnedCars() {
        GamePayHelper.getInstance();
        return GamePayHelper.getOwnedCars();
    }

    /** The car's data when owned, else null. */
    public CarDataManager.CarData getOwnedCar(int id) {
        GamePayHelper.getInstance();
        // Ownership is checked in the store before CarDataManager is asked, so a car not owned
        // gives null instead of its data.
        return GamePayHelper.isCarOwned(id) ? CarDataManager.getInstance().getCar(id) : null;
    }

    /** The highest-level car the player owns (car 0 when none is). */
    public CarDataManager.CarData getBestCar() {
        // A car's level equals its id in CarDataManager, so the largest owned id is the highest
        // level: owning 2, 7 and 4 gives car 7. With no cars, best stays 0.
        int best = 0;
        for (Object id : getOwnedCars()) {
            best = Math.max(best, ((Number) id).intValue());
        }
        return CarDataManager.getInstance().getCar(best);
    }

    public CarDataManager.CarData getCurrent() {
        // GameConfig2.selectedCar must be within 0 to 10, the range of the car table.
        return CarDataManager.getInstance().getCar(GameConfig2.selectedCar);
    }

    public Account getAccount() {
        return new Account();
    }
}
