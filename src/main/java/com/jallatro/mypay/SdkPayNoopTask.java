/*
 * Posted by SdkPayCallback for result codes other than 0 to 3; it calls onPayFinished and shows no
 * toast.
 */
package com.jallatro.mypay;

final class SdkPayNoopTask
    implements Runnable
{

    SdkPayNoopTask(SdkPayCallback sdkPayCallback)
    {
        payCallback1 = sdkPayCallback;
    }

    @Override
    public final void run()
    {
        PayManager.onPayFinished();
    }

    final SdkPayCallback payCallback1;
}
