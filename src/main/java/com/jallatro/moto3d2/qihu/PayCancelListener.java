/*
 * Runs after the pay confirmation closes by any route. It starts the purchase only when
 * Settings.payConfirmed is true, which PayOkListener sets before closing the dialog; otherwise it
 * shows a short toast.
 */
package com.jallatro.moto3d2.qihu;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jallatro.mypay.PayManager;
import com.jallatro.tools.Settings;

/** When the pay confirmation closes: the pay starts if OK confirmed it, else it is cancelled. */
final class PayCancelListener implements DialogInterface.OnDismissListener {
    private final int payCode;

    /**
     * The code is kept as given and passed to PayManager.startPay, with an empty first argument.
     */
    PayCancelListener(int payCode) {
        this.payCode = payCode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (Settings.payConfirmed) {
            PayManager.getInstance().startPay("", payCode);
        } else {
            Toast.makeText(MainActivity.appContext, "支付取消！", Toast.LENGTH_SHORT).show();
        }
    }
}
