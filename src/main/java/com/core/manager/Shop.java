/*
 * Hands out one lazily created Shop; getItem builds a new Shape on every call, named from the id,
 * so id 5 gives "reward 5".
 */
package com.core.manager;

import com.platform.data.Shape;

/** The challenge rewards the player holds, looked up by reward id. */
public final class Shop {
    private static Shop instance;

    public static Shop getInstance() {
        if (instance == null) {
            instance = new Shop();
        }
        return instance;
    }

    public Shape getItem(int id) {
        return new Shape(0, "reward " + id);
    }
}
