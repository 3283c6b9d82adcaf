/*
 * Runs on PayManager's handler thread after a result code of 0 for a purchase that was started
 * with a listener. It records the paid amount, grants a reward chosen by the callback's PayIndex,
 * notifies the listener, calls onPayFinished and shows a short toast. It follows the same steps as
 * PayManager.settlePayment(2). The difference is that the index comes from the callback and not
 * from the static m_point, so a purchase started later cannot change which reward this one grants.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.core.GamePayHelper;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.race.GameConfig2;
import com.jallatro.tools.BonusManager;

final class ListenerPaySuccessTask
    implements Runnable
{

    ListenerPaySuccessTask(ListenerPayCallback listenerPayCallback)
    {
        listenerPayCallback1 = listenerPayCallback;
    }

    @Override
    public final void run()
    {
        // Runs before the branch, so every index adds its amount to the paid totals, including
        // indices that get no diamonds.
        PayManager.grantPoints(PayConfig.amounts[listenerPayCallback1.PayIndex]);
        // Index 12 grants the big pack and index 10 the selected item. Indices 13, 6 to 9 and 11
        // get nothing more, and 19 only logs an event. All other indices get the bonus, first-pay
        // or normal diamond reward.
        if(listenerPayCallback1.PayIndex == 12)
        {
            GamePayHelper.getInstance();
            GamePayHelper.grantBigPack();
            GameConfig2.onBigPackBought();
        } else
        if(listenerPayCallback1.PayIndex == 10)
        {
            GamePayHelper.getInstance();
            GamePayHelper.grantItem(GameConfig2.selectedItem);
            Analytics.logEvent("3", Analytics.itemPaid, "600", "0");
        } else
        if(listenerPayCallback1.PayIndex == 13 || listenerPayCallback1.PayIndex == 6 || listenerPayCallback1.PayIndex == 7 || listenerPayCallback1.PayIndex == 8 || listenerPayCallback1.PayIndex == 9 || listenerPayCallback1.PayIndex == 11)
            ;
        else
        if(listenerPayCallback1.PayIndex == 19)
            Analytics.logEvent("3", Analytics.extraItemPaid, "600", "0");
        else
        if(BonusManager.getInstance().isBonusActive())
            PayManager.grantSpecialPayment(listenerPayCallback1.PayIndex);
        else
        {
            GamePayHelper.getInstance();
            if(!GamePayHelper.isFirstPayDone())
            {
                GamePayHelper.getInstance();
                // First successful payment doubles the threshold, e.g. a threshold of 600 gives
                // 1200 diamonds. It is then marked done, so later payments use
                // grantRewardWithBonus.
                GamePayHelper.addDiamonds(PayConfig.thresholds[listenerPayCallback1.PayIndex] * 2);
                GamePayHelper.getInstance();
                GamePayHelper.markFirstPayDone();
            } else
            {
                PayManager.grantRewardWithBonus(PayConfig.thresholds[listenerPayCallback1.PayIndex]);
            }
        }
        // Called after every branch, so the listener hears of success even for indices that grant
        // no diamonds.
        listenerPayCallback1.paySuccessListener.DoPayListener(listenerPayCallback1.m_listenerCode, 0);
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.currentInstance, "\u652F\u4ED8\u6210\u529F\uFF01", 0).show();
    }

    final ListenerPayCallback listenerPayCallback1;
}
