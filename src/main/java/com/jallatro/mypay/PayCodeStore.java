/*
 * Reads one string from the private "paycode" preferences; a missing key gives an empty string.
 */
package com.jallatro.mypay;

import android.content.Context;

/** Codes the billing channel handed out, kept on the device by key. */
public final class PayCodeStore {
    public static String read(String key, Context context) {
        return context.getSharedPreferences("paycode", Context.MODE_PRIVATE).getString(key, "");
    }
}
