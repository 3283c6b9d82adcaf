/*
 * Takes the result of a payment that was started with a success listener, records it, and hands
 * the follow-up work to PayManager's handler so that rewards and toasts run on that handler's
 * thread. payResult logs the order and reports the amount. It then picks a task by result code: 0
 * is success, 1 is cancel, 2 is fail and 3 is too frequent. Any other code posts a task that only
 * calls onPayFinished. The payment index, the listener and its request code are kept in final
 * fields, which ListenerPaySuccessTask reads after the post.
 */
package com.jallatro.mypay;

import com.gamedata.PayStatReporter;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.payment.PaymentHelper;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.tools.Settings;

final class ListenerPayCallback
    implements PayCallback
{

    /**
     * Built only by PayManager.startPayWithListener, so payIndex is the index actually sent to
     * PaymentHelper.pay.
     */
    ListenerPayCallback(PayManager payManager, int payIndex, PaySuccessListener listener, int requestCode)
    {
        payManager1 = payManager;
        PayIndex = payIndex;
        paySuccessListener = listener;
        m_listenerCode = requestCode;
    }

    /**
     * Card results are ignored; only payResult triggers rewards or toasts.
     */
    @Override
    public final void payCardResult(String s, String s1, int i, int j, String s2)
    {
    }

    @Override
    public final void payResult(int orderId, int resultCode, String resultDesc, String extInfo, String cpOrderId)
    {
        Analytics.record("payNumber", (new StringBuilder()).append(orderId).append(":").append(resultDesc).toString());
        PayStatReporter.getInstance();
        // Integer.parseInt throws NumberFormatException if the app id is not numeric, and that
        // stops the handler post below, so no task runs for that result.
        PayStatReporter.reportPay(PayConfig.amounts[PayIndex], Integer.parseInt(PaymentHelper.getAppId(MainActivity.appContext)), (new StringBuilder()).append(Settings.carrier).append("").toString(), resultCode, null);
        System.out.println((new StringBuilder()).append("MyPayCommons.rmb[PayIndex]+ Commons.PHONE_GSMTYPE+ RESULT").append(PayConfig.amounts[PayIndex]).append(Settings.carrier).append(resultCode).toString());
        // Posting instead of running inline moves the work to the thread whose Looper owns
        // PayManager.handler.
        if(resultCode == 0)
            payManager1.handler.post(new ListenerPaySuccessTask(this));
        else
        if(resultCode == 1)
            payManager1.handler.post(new ListenerPayCancelTask(this));
        else
        if(resultCode == 2)
            payManager1.handler.post(new ListenerPayFailTask(this));
        else
        if(resultCode == 3)
            payManager1.handler.post(new ListenerPayFrequentTask(this));
        else
            payManager1.handler.post(new ListenerPayNoopTask(this));
    }

    final PayManager payManager1;
    final int PayIndex;
    final int m_listenerCode;
    /**
     * Called by ListenerPaySuccessTask with m_listenerCode and 0 once the reward has been granted.
     */
    final PaySuccessListener paySuccessListener;
}
