/* Stand-in for the client of the game's message server (not served by any registry): accepts init and postMsg. */
package com.jallatro.client;

import android.content.Context;

public class MessageManager {
    private static MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void init(Context context, int gameId, String appId, String code) {
    }

    public void postMsg(String type, String message) {
    }
}
