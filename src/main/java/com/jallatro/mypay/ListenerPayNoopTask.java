/*
 * Posted by ListenerPayCallback for any result code other than 0 to 3; it only calls onPayFinished
 * and shows no toast.
 */
package com.jallatro.mypay;

final class ListenerPayNoopTask
    implements Runnable
{

    ListenerPayNoopTask(ListenerPayCallback listenerPayCallback)
    {
        listenerPayCallback1 = listenerPayCallback;
    }

    @Override
    public final void run()
    {
        PayManager.onPayFinished();
    }

    final ListenerPayCallback listenerPayCallback1;
}
