/*
 * Stand-in for the AutoThink community SDK (a sign-in service, not served by any registry). It
 * declares the callback types the game implements and answers a login through them: a signed-in
 * user named after the game id, and the community's red point (news waiting for a signed-in user).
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

    private static String user;

    public static void loginAUTOTHINK(Activity activity, String gameId, LoginCallback login) {
        user = "player-" + gameId;
        login.onLogin(true, user);
    }

    /** A signed-in user has the community's news waiting: the red point shows. */
    public static void addCallback(Activity activity, Callback c) {
        c.onRedPoint(user != null);
    }
}
