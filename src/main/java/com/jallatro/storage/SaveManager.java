/*
 * A lazily created singleton that hands the owned-car list to GamePayHelper.saveCars and then
 * calls onExit, in that order.
 */
package com.jallatro.storage;

import com.core.GamePayHelper;

import java.util.List;

/** Saves the player's owned cars into the store and writes the store out. */
public final class SaveManager {
    private static SaveManager instance;

    public static SaveManager getInstance() {
        if (instance == null) {
            instance = new SaveManager();
        }
        return instance;
    }

    public void save(List ownedCars) {
        GamePayHelper.getInstance();
        GamePayHelper.saveCars(ownedCars);
        GamePayHelper.onExit();
    }
}
