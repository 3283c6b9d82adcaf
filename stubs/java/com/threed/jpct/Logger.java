/* Stand-in for jPCT-AE's Logger (the 3D engine is not served by any registry): logs to android.util.Log. */
package com.threed.jpct;

public class Logger {
    private static int level = 1;

    public static void log(String message) {
        log(message, 1);
    }

    public static void log(String message, int type) {
        if (level > 0) {
            android.util.Log.i("jPCT", message);
        }
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }
}
