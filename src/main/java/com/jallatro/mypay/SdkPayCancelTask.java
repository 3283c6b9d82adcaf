/*
 * Runs on PayManager's handler thread for result code 1 from SdkPayCallback; it calls
 * onPayFinished and shows a short toast.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.qihu.MainActivity;

final class SdkPayCancelTask
    implements Runnable
{

    SdkPayCancelTask(SdkPayCallback sdkPayCallback)
    {
        payCallback1 = sdkPayCallback;
    }

    @Override
    public final void run()
    {
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.currentInstance, "\u652F\u4ED8\u53D6\u6D88\uFF01", 0).show();
    }

    final SdkPayCallback payCallback1;
}
