/*
 * Runs on PayManager's handler thread after a result code of 0 for a purchase started by startPay.
 * It records the amount, reports success statistics, grants a reward chosen by PayIndex, calls
 * onPayFinished and shows a short toast. It follows the same steps as PayManager.settlePayment(1).
 * The index comes from the callback, so a later purchase cannot change which reward this one
 * grants. No listener is notified.
 */
package com.jallatro.mypay;

import android.widget.Toast;

import com.core.GamePayHelper;
import com.qihoo.stat.QHStatDo;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.race.GameConfig2;
import com.jallatro.race.RaceScene;
import com.jallatro.tools.BonusManager;

final class SdkPaySuccessTask
    implements Runnable
{

    SdkPaySuccessTask(SdkPayCallback sdkPayCallback)
    {
        payCallback1 = sdkPayCallback;
    }

    @Override
    public final void run()
    {
        // Runs before the index branch, so every index adds its amount to the paid totals.
        PayManager.grantPoints(PayConfig.amounts[payCallback1.PayIndex]);
        PayManager.reportPayStat(payCallback1.PayIndex);
        // Unlike the listener task, this has no case for indices 6 to 9, 11, 13 or 19, so they
        // fall through to the diamond rewards below.
        if(payCallback1.PayIndex == 12)
        {
            GamePayHelper.getInstance();
            GamePayHelper.grantBigPack();
            Analytics.logEvent("3", Analytics.bigPackPaid, "1900", "0");
            if(MainActivity.qihooStatEnabled)
                QHStatDo.pay(0, Analytics.bigPackPaid, 1900, 0);
            GameConfig2.onBigPackBought();
        } else
        if(payCallback1.PayIndex == 14)
        {
            GamePayHelper.getInstance();
            GamePayHelper.grantSmallPack();
            Analytics.logEvent("3", Analytics.smallPackPaid, "10", "0");
            if(MainActivity.qihooStatEnabled)
                QHStatDo.pay(0, Analytics.smallPackPaid, 10, 0);
            // After a small pack bought during settlement the menu flag is cleared; otherwise
            // RaceScene.action is set to 3.
            if(RaceScene.inSettlement)
                RaceScene.gameMenu = false;
            else
                RaceScene.action = 3;
        } else
        if(payCallback1.PayIndex == 10)
        {
            GamePayHelper.getInstance();
            GamePayHelper.grantItem(GameConfig2.selectedItem);
            Analytics.logEvent("3", Analytics.itemPaid, "600", "0");
            if(MainActivity.qihooStatEnabled)
                QHStatDo.pay(0, Analytics.itemPaid, 600, 0);
        } else
        if(BonusManager.getInstance().isBonusActive())
            PayManager.grantSpecialPayment(payCallback1.PayIndex);
        else
        {
            GamePayHelper.getInstance();
            if(!GamePayHelper.isFirstPayDone())
            {
                GamePayHelper.getInstance();
                // First successful payment gives twice the threshold, e.g. 600 gives 1200, and
                // then marks it done so later payments use grantRewardWithBonus.
                GamePayHelper.addDiamonds(PayConfig.thresholds[payCallback1.PayIndex] * 2);
                GamePayHelper.getInstance();
                GamePayHelper.markFirstPayDone();
            } else
            {
                PayManager.grantRewardWithBonus(PayConfig.thresholds[payCallback1.PayIndex]);
            }
        }
        PayManager.onPayFinished();
        Toast.makeText(MainActivity.currentInstance, "\u652F\u4ED8\u6210\u529F\uFF01", 0).show();
    }

    final SdkPayCallback payCallback1;
}
