/*
 * Stand-in for the SMS billing SDK's utilities (a billing service, not served by any registry):
 * values read from the manifest's meta-data (PAY_APPID, numeric; PAY_BDID; GAME_ID) and the
 * package's version code.
 */
package com.jallatro.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PubUtils {
    private static String meta(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppID(Context context) {
        return meta(context, "PAY_APPID");
    }

    public static String getBDID(Context context) {
        return meta(context, "PAY_BDID");
    }

    public static String getGameID(Context context) {
        return meta(context, "GAME_ID");
    }

    public static int getVserionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
