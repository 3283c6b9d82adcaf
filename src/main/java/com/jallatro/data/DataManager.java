/*
 * Lazily created front whose refresh drops and reopens GamePayHelper's store; it holds no data
 * itself.
 */
package com.jallatro.data;

import com.core.GamePayHelper;

/** The game data the hall and the race show; refresh() reads the store again. */
public final class DataManager {
    private static DataManager instance;

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public void refresh() {
        GamePayHelper.reload();
    }
}
