/*
 * Runnable that PaymentHelper.pay posts to its handler. When run, it passes its stored order
 * details to the shared Payment, along with the current payCount, and then increments that
 * counter.
 */
package com.jallatro.payment;

import com.jallatro.pay.PayCallback;

final class PayTask implements Runnable {

    final PayCallback callback;
    final int payType;
    final String orderInfo;
    final String title;

    PayTask(int payType, String title, String telecomOrdertype, PayCallback callback) {
		this.payType = payType;
        this.title = title;
        this.orderInfo = telecomOrdertype;
        this.callback = callback;
    }

    public final void run() {
        PaymentHelper.payment.pay(PaymentHelper.payCount ++, payType, title, orderInfo, callback);
    }
}
