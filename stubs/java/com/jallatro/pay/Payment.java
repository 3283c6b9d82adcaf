/*
 * Stand-in for the SMS billing SDK (a billing service, not served by any registry). pay answers
 * through PayCallback.payResult: 3 (too frequent) when asked again within two seconds, otherwise
 * 2 (not paid). Only a test's own call to setAnswer makes it answer 0 (paid) or another code.
 */
package com.jallatro.pay;

import android.app.Activity;

public class Payment {
    private static Payment instance;
    private static int answer = 2;
    private long lastPay = -1L;

    public static Payment getInstance(Activity activity, int orientation) {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    /** For tests only: the result code that pays answer with. */
    public static void setAnswer(int resultCode) {
        answer = resultCode;
    }

    public void pay(int orderId, int amount, String productType, String appId, PayCallback callback) {
        long now = System.currentTimeMillis();
        boolean tooFrequent = lastPay >= 0 && now - lastPay < 2000L;
        lastPay = now;
        int code = tooFrequent ? 3 : answer;
        callback.payResult(orderId, code, code == 0 ? "paid " + amount : "not paid " + amount, productType,
            appId + "-" + orderId);
    }
}
