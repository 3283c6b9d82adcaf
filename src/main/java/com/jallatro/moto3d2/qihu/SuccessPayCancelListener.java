/*
 * Works like PayCancelListener, except that a confirmed purchase goes through PayManager.payAmount
 * with the stored listener and code instead of startPay. A cancel shows a short toast, and nothing
 * here calls the listener.
 */
package com.jallatro.moto3d2.qihu;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jallatro.mypay.PayManager;
import com.jallatro.mypay.PaySuccessListener;
import com.jallatro.tools.Settings;

/**
 * When the pay confirmation of a purchase with a follow-up closes: if OK confirmed it the pay
 * starts and the listener hears of its success, else it is cancelled.
 */
final class SuccessPayCancelListener implements DialogInterface.OnDismissListener {
    private final int payCode;
    private final PaySuccessListener listener;
    private final int code;

    /**
     * The three values are kept as given and passed to payAmount in the same order: payCode,
     * listener, code.
     */
    SuccessPayCancelListener(int payCode, PaySuccessListener listener, int code) {
        this.payCode = payCode;
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (Settings.payConfirmed) {
            PayManager.getInstance().payAmount(payCode, listener, code);
        } else {
            Toast.makeText(MainActivity.appContext, "支付取消！", Toast.LENGTH_SHORT).show();
        }
    }
}
