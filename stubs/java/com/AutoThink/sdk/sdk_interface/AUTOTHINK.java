/*
 * Stand-in for the AutoThink community SDK (a sign-in service, not served by any registry). It
 * declares the callback types the game implements and answers a login through them: a signed-in
 * user named after the game id, and the community's red point (shown until the user has seen it).
 */
package com.AutoThink.sdk.sdk_interface;

import android.app.Activity;

public class AUTOTHINK {
    public interface LoginCallback {
        void onLogin(boolean success, String userId);
    }

    public interface Callback {
        void onRedPoint(boolean show);
    }

    private static Callback callback;

    public static void loginAUTOTHINK(Activity activity, String gameId, LoginCallback login) {
        login.onLogin(true, "player-" + gameId);
        if (callback != null) {
            callback.onRedPoint(true);
        }
    }

    public static void addCallback(Activity activity, Callback c) {
        callback = c;
        c.onRedPoint(true);
    }
}
