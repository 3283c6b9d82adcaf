/*
 * Stand-in for the 360 game-centre SDK's entry point (a sign-in and billing service, not served by
 * any registry). invokeActivity answers through the callback by the intent's function code:
 * sign-in (257) and account switch (258) as a signed-in account with a fresh access token; pay
 * (1025) as not paid, unless a test's own call to setPayAnswer asks for another answer. The one
 * account it signs in is account 1; accountOf tells the user-info stand-in whose a token is.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Matrix {
    private static int payAnswer = 1;
    private static int logins;
    /** The access tokens handed out, each with the number of the account it signed in. */
    private static final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    public static void init(Activity activity) {
    }

    public static void destroy(Activity activity) {
    }

    public static String getAppKey(Context context) {
        return context.getPackageName();
    }

    /** The account an access token signed in, or null for a token never handed out. */
    public static Integer accountOf(String accessToken) {
        return accessToken == null ? null : tokens.get(accessToken);
    }

    /** For tests only: the error_code the next pays answer with (0 is paid). */
    public static void setPayAnswer(int errorCode) {
        payAnswer = errorCode;
    }

    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        int code = intent.getIntExtra("function_code", 0);
        if (code == 257 || code == 258) {
            logins++;
            String token = UUID.randomUUID().toString();
            tokens.put(token, 1);
            callback.onFinished("{\"errno\":0,\"data\":{\"mode\":\"online\",\"access_token\":\""
                + token + "\",\"login\":" + logins + "}}");
        } else if (code == 1025) {
            String amount = intent.getStringExtra("amount");
            callback.onFinished("{\"error_code\":" + payAnswer + ",\"error_msg\":\""
                + (payAnswer == 0 ? "paid " : "not paid ") + amount + "\",\"content\":\"\"}");
        }
    }
}
