/*
 * Runs on PayManager's handler thread when ListenerPayCallback gets result code 3; it calls
 * onPayFinished and shows a short toast on MainActivity.currentInstance, granting nothing.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.jallatro.moto3d2.qihu.MainActivity;

final class ListenerPayFrequentTask
    implements Runnable
{

    ListenerPayFrequentTask(ListenerPayCallback listenerPayCallback)
    {
        listenerPayCallback1 = listenerPayCallback;
    }

    @Override
    public final void run()
    {
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.currentInstance, "\u652F\u4ED8\u592A\u9891\u7E41\uFF01\u65F6\u95F4\u4E0D\u591F\u4E24\u79D2", 0).show();
    }

    final ListenerPayCallback listenerPayCallback1;
}
