/*
 * Reads game type and channel from Settings on every call, and writes each pay result to the
 * Android log only.
 */
package com.gamedata;

import android.util.Log;

import com.jallatro.tools.Settings;

/** The player's profile and session, and the record of each pay result. */
public final class PayStatReporter {
    private static PayStatReporter instance;

    /** The stored profile. */
    public static final class Profile {
        /**
         * A new Profile is built on each getProfile call and holds nothing, so a change in
         * Settings shows at once.
         */
        public int getGameType() {
            return Settings.gameType;
        }
    }

    /** This session. */
    public static final class Session {
        public int getChannel() {
            return Settings.channel;
        }
    }

    public static PayStatReporter getInstance() {
        if (instance == null) {
            instance = new PayStatReporter();
        }
        return instance;
    }

    public Profile getProfile() {
        return new Profile();
    }

    public Session getSession() {
        return new Session();
    }

    public static void reportPay(int amount, int appId, String carrier, int resultCode, Object extra) {
        // Logged at info level under the tag "PayStat" as amount, app id, carrier and result code
        // separated by spaces; nothing is sent or stored.
        Log.i("PayStat", amount + " " + appId + " " + carrier + " " + resultCode);
    }
}
