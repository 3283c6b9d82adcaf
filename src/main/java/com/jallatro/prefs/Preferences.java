/*
 * Static wrapper over the "settings" SharedPreferences. init must run before any getter or setter,
 * because prefs stays null until then.
 */
package com.jallatro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's settings kept on the device (SharedPreferences "settings"). */
public final class Preferences {
    /** Whether the game vibrates, as the vibration setting says. */
    public static boolean vibrate;
    /**
     * The setters use apply(), which updates the in-memory values at once and writes them to disk
     * in the background.
     */
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
