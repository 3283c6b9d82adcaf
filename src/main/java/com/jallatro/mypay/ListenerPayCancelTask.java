/*
 * Runs on PayManager's handler thread when ListenerPayCallback gets result code 1; it calls
 * onPayFinished and shows a short toast (duration 0) on MainActivity.currentInstance.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.qihu.MainActivity;

final class ListenerPayCancelTask
    implements Runnable
{

    ListenerPayCancelTask(ListenerPayCallback listenerPayCallback)
    {
        listenerPayCallback1 = listenerPayCallback;
    }

    @Override
    public final void run()
    {
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.currentInstance, "\u652F\u4ED8\u53D6\u6D88\uFF01", 0).show();
    }

    final ListenerPayCallback listenerPayCallback1;
}
