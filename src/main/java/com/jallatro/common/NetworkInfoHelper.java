/*
 * Maps the SIM operator code to a carrier number and reads the app's version code, each with a
 * fallback when the value cannot be had.
 */
package com.jallatro.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/** The carrier from the SIM operator and the app's version code. */
public final class NetworkInfoHelper {
    /** 0 China Mobile, 1 Unicom, 2 Telecom, 3 no SIM or another operator. */
    public static int getNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service or a ready SIM, op stays null and the result is 3.
        String op = tm == null || tm.getSimState() != TelephonyManager.SIM_STATE_READY ? null : tm.getSimOperator();
        if (op == null) {
            return 3;
        }
        // Codes are compared whole; an empty or unknown operator string falls through to 3.
        if (op.equals("46000") || op.equals("46002") || op.equals("46007")) {
            return 0;
        }
        if (op.equals("46001")) {
            return 1;
        }
        return op.equals("46003") ? 2 : 3;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found, 1 is used instead.
            return 1;
        }
    }
}
