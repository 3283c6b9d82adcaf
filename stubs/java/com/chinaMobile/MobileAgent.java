/* Stand-in for the China Mobile analytics agent (not served by any registry): accepts the calls, keeps nothing. */
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
