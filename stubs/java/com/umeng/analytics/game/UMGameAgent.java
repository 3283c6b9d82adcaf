/* Stand-in for the Umeng game analytics agent (not served by any registry): accepts the calls, keeps nothing. */
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {
    /**
     * Records nothing, unlike Umeng's agent.
     */
    public static void init(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
