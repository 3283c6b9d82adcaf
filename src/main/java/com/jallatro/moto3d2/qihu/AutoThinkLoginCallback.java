/*
 * Only logs the sign-in outcome under the tag "AutoThink"; the user id shows just when success is
 * true, and no state changes.
 */
package com.jallatro.moto3d2.qihu;

import android.util.Log;

import com.AutoThink.sdk.sdk_interface.AUTOTHINK;

/** The community's sign-in result. */
final class AutoThinkLoginCallback implements AUTOTHINK.LoginCallback {
    @Override
    public void onLogin(boolean success, String userId) {
        Log.i("AutoThink", success ? "signed in as " + userId : "not signed in");
    }
}
