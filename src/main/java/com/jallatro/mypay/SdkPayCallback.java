/*
 * Takes the result of a payment started without a listener, records it, and posts a task to
 * PayManager's handler so the reaction runs on that handler's thread. Result codes 0, 1, 2 and 3
 * select the success, cancel, fail and too-frequent tasks. Any other code gets a task that only
 * calls onPayFinished. The index stays in the final PayIndex, which SdkPaySuccessTask reads to
 * choose and size the reward.
 */
package com.jallatro.mypay;

import com.gamedata.PayStatReporter;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.pay.PayCallback;
import com.jallatro.payment.PaymentHelper;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.tools.Settings;

final class SdkPayCallback
    implements PayCallback
{

    /**
     * Built only by PayManager.startPay, with the index passed to PaymentHelper.pay.
     */
    SdkPayCallback(PayManager payManager, int payIndex)
    {
        payManager1 = payManager;
        PayIndex = payIndex;
    }

    /**
     * Card results are ignored, so they grant nothing and post no task.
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
        // Integer.parseInt throws NumberFormatException for a non-numeric app id, which skips the
        // post below. The carrier is appended to an empty builder to turn it into a String.
        PayStatReporter.reportPay(PayConfig.amounts[PayIndex], Integer.parseInt(PaymentHelper.getAppId(MainActivity.appContext)), (new StringBuilder()).append(Settings.carrier).append("").toString(), resultCode, null);
        System.out.println((new StringBuilder()).append("MyPayCommons.rmb[PayIndex]+ Commons.PHONE_GSMTYPE+ RESULT").append(PayConfig.amounts[PayIndex]).append(Settings.carrier).append(resultCode).toString());
        if(resultCode == 0)
            payManager1.handler.post(new SdkPaySuccessTask(this));
        else
        if(resultCode == 1)
            payManager1.handler.post(new SdkPayCancelTask(this));
        else
        if(resultCode == 2)
            payManager1.handler.post(new SdkPayFailTask(this));
        else
        if(resultCode == 3)
            payManager1.handler.post(new SdkPayFrequentTask(this));
        else
            payManager1.handler.post(new SdkPayNoopTask(this));
    }

    final PayManager payManager1;
    final int PayIndex;
}
