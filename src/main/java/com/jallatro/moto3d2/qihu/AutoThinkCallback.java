/*
 * Records the community SDK's red-point flag in MainActivity's static field for this run, and
 * saves it under "isViewAutoThinkRedPoint" so a later start can read it back.
 */
package com.jallatro.moto3d2.qihu;

import com.AutoThink.sdk.sdk_interface.AUTOTHINK;
import com.jallatro.prefs.Preferences;

/** The community's red point: kept for the hall to show and saved for the next start. */
final class AutoThinkCallback implements AUTOTHINK.Callback {
    @Override
    public void onRedPoint(boolean show) {
        MainActivity.autoThinkRedPoint = show;
        Preferences.putBoolean("isViewAutoThinkRedPoint", show);
    }
}
