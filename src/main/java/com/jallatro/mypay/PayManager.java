/*
 * Turns a wanted diamond amount into a price index, starts a payment for that index and grants
 * rewards when it succeeds. payByAmount and payAmountAuto choose the index from
 * PayConfig.thresholds, bounded by the minimum and maximum pay levels from GamePayHelper. startPay
 * and startPayWithListener then do one of three things. With no ready SIM they hand off to
 * SdkUserBaseActivity.doSdkPay. When payments are deferred they park the request in GameConfig2.
 * Otherwise they call PaymentHelper.pay with an SdkPayCallback or a ListenerPayCallback. Those
 * callbacks post tasks to handler, and the success tasks call the static grant helpers here.
 * settlePayment grants in the same way from the static m_point, m_listener and m_listenerCode, and
 * every start call overwrites these.
 */
package com.jallatro.mypay;

import android.content.Context;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.core.GamePayHelper;
import com.qihoo.stat.QHStatDo;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.common.NetworkInfoHelper;
import com.jallatro.payment.PaymentHelper;
import com.jallatro.race.GameConfig2;
import com.jallatro.tools.BonusManager;
import com.jallatro.tools.Settings;
import com.jallatro.utils360.ProductConfig;
import com.jallatro.utils360.SdkUserBaseActivity;

public final class PayManager
{
    /**
     * Index of the most recently started payment, written by both start methods and read by
     * settlePayment; it defaults to 0 until the first start.
     */
    public static int m_point = 0;
    public static PayManager m_instance;
    /**
     * Starts as a fresh PayResultHandler, so settlePayment(2) has a listener even before any
     * startPayWithListener call.
     */
    public static PayResultHandler m_listener = new PayResultHandler();
    public static int m_listenerCode = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayManager,
     * usually the first getInstance caller, and every posted result task runs there. Constructing
     * it on a thread without a Looper throws a RuntimeException.
     */
    Handler handler = new Handler();
    /**
     * Holds pay levels, not indices; pickPayIndex passes them through toPayIndex, where the
     * default 6 maps to index 5.
     */
    public static int s_min_payindex = 6;
    public static int s_max_payindex = 6;
    /**
     * Once true, pickPayIndex stops reading levels from GamePayHelper, so later changes to those
     * levels are not seen by it.
     */
    public static boolean s_bIsBegin = false;

    /**
     * The thread of the first caller creates the instance and so owns the handler the callbacks
     * post to.
     */
    public static PayManager getInstance()
    {
        if (m_instance == null)
        {
            m_instance = new PayManager();
        }
        return m_instance;
    }

    /**
     * Uses the same index selection as payByAmount, but it goes through startPay, so success is
     * handled by SdkPayCallback and no listener is notified.
     */
    public final void payAmountAuto(int amount)
    {
        Analytics.logEvent("4", Analytics.payByAmountStart, "", "0");
        System.out.println("Diammod" + amount);
        GamePayHelper.getInstance();
        // When both levels are 0, amountToIndex picks from indices 0 to 5 directly and no
        // reportPayRequest event is logged.
        if ((GamePayHelper.getMinPayLevel() == 0))
        {
            GamePayHelper.getInstance();
            if ((GamePayHelper.getMaxPayLevel() == 0))
            {
                startPay("", amountToIndex(amount));
                return;
            }
        }
        GamePayHelper.getInstance();
        int min;
        int max;
        // A level of 0 or below falls back to 6, which toPayIndex maps to index 5.
        if ((GamePayHelper.getMinPayLevel() > 0))
        {
            GamePayHelper.getInstance();
            min = GamePayHelper.getMinPayLevel();
        }
        else
        {
            min = 6;
        }
        GamePayHelper.getInstance();
        if ((GamePayHelper.getMaxPayLevel() > 0))
        {
            GamePayHelper.getInstance();
            max = GamePayHelper.getMaxPayLevel();
        }
        else
        {
            max = 6;
        }
        int min_payindex = toPayIndex(min);
        int max_payindex = toPayIndex(max);
        System.out.println("MIN_PAYINDEX = " + min_payindex);
        System.out.println("MAX_PAYINDEX = " + max_payindex);
        // Network type 3 together with limitPayLevel caps the choice at index 4. Example: min
        // level 2 and max level 4 give indices 1 and 3. An amount up to thresholds[1] buys index
        // 1, up to thresholds[3] buys index 3, and anything above buys 4 under the cap, or 5
        // otherwise.
        if (NetworkInfoHelper.getNetworkType(MainActivity.appContext) == 3 && MainActivity.limitPayLevel)
        {
            if (amount <= PayConfig.thresholds[min_payindex])
            {
                reportPayRequest(min_payindex);
                startPay("", min_payindex);
            }
            else
            if (amount <= PayConfig.thresholds[max_payindex])
            {
                reportPayRequest(max_payindex);
                startPay("", max_payindex);
            }
            else
            if (amount <= PayConfig.thresholds[4])
            {
                reportPayRequest(4);
                startPay("", 4);
            }
            else
            {
                reportPayRequest(4);
                startPay("", 4);
            }
        }
        else
        if (amount <= PayConfig.thresholds[min_payindex])
        {
            reportPayRequest(min_payindex);
            startPay("", min_payindex);
        }
        else
        if (amount <= PayConfig.thresholds[max_payindex])
        {
            reportPayRequest(max_payindex);
            startPay("", max_payindex);
        }
        else
        {
            reportPayRequest(5);
            startPay("", 5);
        }
    }

    /**
     * Same selection as payAmountAuto, but listener and requestCode pass to startPayWithListener,
     * which means listener must be a PayResultHandler.
     */
    public final void payByAmount(int amount, PaySuccessListener listener, int requestCode)
    {
        Analytics.logEvent("4", Analytics.payByAmountStart, "", "0");
        System.out.println("Diammod" + amount);
        GamePayHelper.getInstance();
        if ((GamePayHelper.getMinPayLevel() == 0))
        {
            GamePayHelper.getInstance();
            if ((GamePayHelper.getMaxPayLevel() == 0))
            {
                // This shortcut skips reportPayRequest, just as in payAmountAuto.
                startPayWithListener("", amountToIndex(amount), listener, requestCode);
                return;
            }
        }
        GamePayHelper.getInstance();
        int min;
        int max;
        if ((GamePayHelper.getMinPayLevel() > 0))
        {
            GamePayHelper.getInstance();
            min = GamePayHelper.getMinPayLevel();
        }
        else
        {
            min = 6;
        }
        GamePayHelper.getInstance();
        if ((GamePayHelper.getMaxPayLevel() > 0))
        {
            GamePayHelper.getInstance();
            max = GamePayHelper.getMaxPayLevel();
        }
        else
        {
            max = 6;
        }
        System.out.println("MIN" + min);
        System.out.println("MAX" + max);
        int min_payindex = toPayIndex(min);
        int max_payindex = toPayIndex(max);
        System.out.println("MIN_PAYINDEX" + min_payindex);
        System.out.println("MAX_PAYINDEX" + max_payindex);
        // Same cap as in payAmountAuto: above the max threshold the request uses index 4 whatever
        // the amount.
        if (NetworkInfoHelper.getNetworkType(MainActivity.appContext) == 3 && MainActivity.limitPayLevel)
        {
            if (amount <= PayConfig.thresholds[min_payindex])
            {
                reportPayRequest(min_payindex);
                startPayWithListener("", min_payindex, listener, requestCode);
            }
            else
            if (amount <= PayConfig.thresholds[max_payindex])
            {
                reportPayRequest(max_payindex);
                startPayWithListener("", max_payindex, listener, requestCode);
            }
            else
            if (amount <= PayConfig.thresholds[4])
            {
                reportPayRequest(4);
                startPayWithListener("", 4, listener, requestCode);
            }
            else
            {
                reportPayRequest(4);
                startPayWithListener("", 4, listener, requestCode);
            }
        }
        else
        if (amount <= PayConfig.thresholds[min_payindex])
        {
            reportPayRequest(min_payindex);
            startPayWithListener("", min_payindex, listener, requestCode);
        }
        else
        if (amount <= PayConfig.thresholds[max_payindex])
        {
            reportPayRequest(max_payindex);
            startPayWithListener("", max_payindex, listener, requestCode);
        }
        else
        {
            reportPayRequest(5);
            startPayWithListener("", 5, listener, requestCode);
        }
    }

    /**
     * Shifts a level from 1 to 5 down by one to an index from 0 to 4; 0, negative values, 6 and
     * anything else give 5. Example: level 3 gives index 2.
     */
    private static int toPayIndex(int index)
    {
        int min_payindex;
        switch (index)
        {
            case 1: // '\001'
                min_payindex = 0;
                break;

            case 2: // '\002'
                min_payindex = 1;
                break;

            case 3: // '\003'
                min_payindex = 2;
                break;

            case 4: // '\004'
                min_payindex = 3;
                break;

            case 5: // '\005'
                min_payindex = 4;
                break;

            default:
                min_payindex = 5;
                break;
        }
        return min_payindex;
    }

    /**
     * Logs a request event only for indices 0 to 5 and 16 to 18; any other index logs nothing.
     */
    private static void reportPayRequest(int payIndex)
    {
        switch (payIndex)
        {
            case 0: // '\0'
                Analytics.logEvent("2", Analytics.payRequest200, "", "0");
                break;

            case 1: // '\001'
                Analytics.logEvent("2", Analytics.payRequest600, "", "0");
                break;

            case 2: // '\002'
                Analytics.logEvent("2", Analytics.payRequest1000, "", "0");
                break;

            case 3: // '\003'
                Analytics.logEvent("2", Analytics.payRequest1500, "", "0");
                break;

            case 4: // '\004'
                Analytics.logEvent("2", Analytics.payRequest1900, "", "0");
                break;

            case 5: // '\005'
                Analytics.logEvent("2", Analytics.payRequest2900, "", "0");
                break;

            case 16: // '\020'
                Analytics.logEvent("2", Analytics.payRequest5000, "", "0");
                break;

            case 17: // '\021'
                Analytics.logEvent("2", Analytics.payRequest10000, "", "0");
                break;

            case 18: // '\022'
                Analytics.logEvent("2", Analytics.payRequest20000, "", "0");
                break;
        }
    }

    /**
     * Returns the first index from 0 to 4 whose threshold is at least amount, or 5 above
     * thresholds[4]. Amounts at or below thresholds[0], including 0 and negatives, give 0. It
     * gives the smallest fitting index only while thresholds 0 to 4 ascend.
     */
    private static int amountToIndex(int amount)
    {
        if (amount > PayConfig.thresholds[0])
        {
            if (amount <= PayConfig.thresholds[1])
                return 1;
            if (amount <= PayConfig.thresholds[2])
                return 2;
            if (amount <= PayConfig.thresholds[3])
                return 3;
            return amount <= PayConfig.thresholds[4] ? 4 : 5;
        }
        return 0;
    }

    /**
     * On the first call only, it copies the positive pay levels into the static fields; a
     * non-positive level keeps the previous value, which starts at 6. Scores then climb min, max,
     * 5, 16, 17 and 18, and a score above thresholds[18] returns 6.
     */
    public static int pickPayIndex(int score)
    {
        if (!s_bIsBegin)
        {
            GamePayHelper.getInstance();
            if ((GamePayHelper.getMinPayLevel() > 0))
            {
                GamePayHelper.getInstance();
                s_min_payindex = GamePayHelper.getMinPayLevel();
            }
            GamePayHelper.getInstance();
            if ((GamePayHelper.getMaxPayLevel() > 0))
            {
                GamePayHelper.getInstance();
                s_max_payindex = GamePayHelper.getMaxPayLevel();
            }
            s_bIsBegin = true;
        }
        int min_payindex = toPayIndex(s_min_payindex);
        int max_payindex = toPayIndex(s_max_payindex);
        if (score <= PayConfig.thresholds[min_payindex])
            return min_payindex;
        if (score <= PayConfig.thresholds[max_payindex])
            return max_payindex;
        else
            return score <= PayConfig.thresholds[5] ? 5 : score <= PayConfig.thresholds[16] ? 16 : score <= PayConfig.thresholds[17] ? 17 : score <= PayConfig.thresholds[18] ? 18 : 6;
    }

    /**
     * No selection or request logging; payIndex must be a valid index into the PayConfig arrays.
     */
    public final void payAmount(int payIndex, PaySuccessListener listener, int listenerCode)
    {
        startPayWithListener("", payIndex, listener, listenerCode);
    }

    /**
     * m_point and payOrderId are set before any branch, so they change even when the request is
     * dropped or deferred.
     */
    public final void startPay(String vihiclePhone, int payIndex)
    {
        SdkUserBaseActivity.payOrderId = 1;
        m_point = payIndex;
        // Any SIM state other than SIM_STATE_READY, such as absent or locked, takes the doSdkPay
        // route.
        boolean isSimCardOk = ((TelephonyManager)MainActivity.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
        if (!isSimCardOk)
        {
            // The ProductConfig and SdkUserBaseActivity statics are filled from PayConfig before
            // doSdkPay is called; userId becomes the amount as a string.
            ProductConfig.productName = PayConfig.productNames[payIndex];
            ProductConfig.productId = PayConfig.amounts[payIndex] + PayConfig.productTypes[payIndex];
            SdkUserBaseActivity.userId = PayConfig.amounts[payIndex] + "";
            SdkUserBaseActivity.doSdkPay(SdkUserBaseActivity.userInfo, true);
        }
        else
        {
            String ch = PayConfig.productTypes[payIndex];
            // When Settings.checkInterval(400) is false the request is neither stored nor sent.
            // When deferPayments is set and a request is already pending, the new one is paid at
            // once instead of replacing it.
            if (Settings.checkInterval(400))
                if (MainActivity.deferPayments && false == GameConfig2.hasPendingPay)
                {
                    // store the request as pending
                    GameConfig2.pendingPayType = 1;
                    // vihiclePhone is used only here, as the pending tag.
                    GameConfig2.pendingPayTag = vihiclePhone;
                    GameConfig2.pendingPayIndex = payIndex;
                    GameConfig2.pendingProductType = ch;
                    GameConfig2.hasPendingPay = true;
                }
                else
                {
                    int srmb = PayConfig.amounts[payIndex];
                    System.out.println("srmb" + srmb + "productType" + ch);
                    // The callback carries payIndex, so the result is credited to this index even
                    // if m_point changes before it arrives.
                    PaymentHelper.pay(PaymentHelper.getAppId(MainActivity.appContext), srmb, ch, new SdkPayCallback(this, payIndex));
                }
        }
    }

    /**
     * Does what startPay does and also records the listener and its code for settlePayment(2). The
     * cast throws ClassCastException for a PaySuccessListener that is not a PayResultHandler,
     * after payOrderId is already set.
     */
    public final void startPayWithListener(String vihiclePhone, int payIndex, PaySuccessListener listener, int listenerCode)
    {
        SdkUserBaseActivity.payOrderId = 2;
        m_listener = (PayResultHandler) listener;
        m_point = payIndex;
        m_listenerCode = listenerCode;
        boolean isSimCardOk = ((TelephonyManager)MainActivity.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY;
        if (!isSimCardOk)
        {
            ProductConfig.productName = PayConfig.productNames[payIndex];
            ProductConfig.productId = PayConfig.amounts[payIndex] + PayConfig.productTypes[payIndex];
            SdkUserBaseActivity.userId = PayConfig.amounts[payIndex] + "";
            SdkUserBaseActivity.doSdkPay(SdkUserBaseActivity.userInfo, true);
        }
        else
        {
            String ch = PayConfig.productTypes[payIndex];
            if (Settings.checkInterval(400))
                if (MainActivity.deferPayments && false == GameConfig2.hasPendingPay)
                {
                    // store the request as pending
                    GameConfig2.pendingPayType = 2;
                    GameConfig2.pendingPayTag = vihiclePhone;
                    GameConfig2.pendingPayIndex = payIndex;
                    GameConfig2.pendingProductType = ch;
                    // The pending request keeps the listener and code, so a deferred purchase can
                    // notify the same caller.
                    GameConfig2.pendingListener = (PayResultHandler) listener;
                    GameConfig2.pendingListenerCode = listenerCode;
                    GameConfig2.hasPendingPay = true;
                }
                else
                {
                    int rmb = PayConfig.amounts[payIndex];
                    // Unlike startPay, the callback gets the listener, so success reaches it
                    // through ListenerPaySuccessTask.
                    PaymentHelper.pay(PaymentHelper.getAppId(MainActivity.appContext), rmb, ch, new ListenerPayCallback(this, payIndex, listener, listenerCode));
                }
        }
    }

    /**
     * Only amounts of 1000 or more add to Settings.totalPaid, while every amount goes to
     * addPaidAmount. Example: 600 only calls addPaidAmount; 1900 does both.
     */
    public static void grantPoints(int saleAmount)
    {
        if (saleAmount >= 1000)
            Settings.totalPaid += saleAmount;
        GamePayHelper.getInstance();
        GamePayHelper.addPaidAmount(saleAmount);
    }

    static void onPayFinished()
    {
    }

    /**
     * Grants rewards for the payment at m_point: n of 1 follows SdkPaySuccessTask and n of 2
     * follows ListenerPaySuccessTask, and any other n does nothing. It must follow a start call,
     * or index 0 is credited.
     */
    public static void settlePayment(int n)
    {
        if (n == 1)
        {
            int saleAmount = PayConfig.amounts[m_point];
            if (saleAmount >= 1000)
                Settings.totalPaid += saleAmount;
            GamePayHelper.getInstance();
            GamePayHelper.addPaidAmount(saleAmount);
            // Payment success statistics are reported only on the n of 1 path.
            reportPayStat(m_point);
            if (m_point == 12)
            {
                GamePayHelper.getInstance();
                GamePayHelper.grantBigPack();
                Analytics.logEvent("3", Analytics.bigPackPaid, "1900", "0");
                if (MainActivity.qihooStatEnabled)
                    QHStatDo.pay(0, Analytics.bigPackPaid, 1900, 0);
                GameConfig2.onBigPackBought();
            }
            else
            if (m_point == 14)
            {
                GamePayHelper.getInstance();
                GamePayHelper.grantSmallPack();
                Analytics.logEvent("3", Analytics.smallPackPaid, "10", "0");
                if (MainActivity.qihooStatEnabled)
                    QHStatDo.pay(0, Analytics.smallPackPaid, 10, 0);
            }
            else
            if (m_point == 10)
            {
                GamePayHelper.getInstance();
                GamePayHelper.grantItem(GameConfig2.selectedItem);
                Analytics.logEvent("3", Analytics.itemPaid, "600", "0");
                if (MainActivity.qihooStatEnabled)
                    QHStatDo.pay(0, Analytics.itemPaid, 600, 0);
            }
            else
            if (BonusManager.getInstance().isBonusActive())
                grantSpecialPayment(m_point);
            else
            {
                GamePayHelper.getInstance();
                if (!GamePayHelper.isFirstPayDone())
                {
                    GamePayHelper.getInstance();
                    // First-pay doubling, e.g. a threshold of 1000 gives 2000 diamonds, then the
                    // flag stops doubling on later payments.
                    GamePayHelper.addDiamonds(PayConfig.thresholds[m_point] * 2);
                    GamePayHelper.getInstance();
                    GamePayHelper.markFirstPayDone();
                }
                else
                    grantRewardWithBonus(PayConfig.thresholds[m_point]);
            }
            Toast.makeText(MainActivity.currentInstance, "支付成功！", 0).show();
        }
        else
        if (n == 2)
        {
            int n2 = PayConfig.amounts[m_point];
            if (n2 >= 1000)
                Settings.totalPaid += n2;
            GamePayHelper.getInstance();
            GamePayHelper.addPaidAmount(n2);
            // Indices 13, 6 to 9 and 11 get only the paid amount recorded, no diamonds, while 19
            // only logs an event.
            if (m_point == 12)
            {
                GamePayHelper.getInstance();
                GamePayHelper.grantBigPack();
                GameConfig2.onBigPackBought();
            }
            else if (m_point == 10)
            {
                GamePayHelper.getInstance();
                GamePayHelper.grantItem(GameConfig2.selectedItem);
                Analytics.logEvent("3", Analytics.itemPaid, "600", "0");
            }
            else if (m_point == 13 || m_point == 6 || m_point == 7 || m_point == 8 || m_point == 9 || m_point == 11)
            {
            }
            else if (m_point == 19)
            {
                Analytics.logEvent("3", Analytics.extraItemPaid, "600", "0");
            }
            else if (BonusManager.getInstance().isBonusActive())
            {
                grantSpecialPayment(m_point);
            }
            else
            {
                GamePayHelper.getInstance();
                if (!GamePayHelper.isFirstPayDone())
                {
                    GamePayHelper.getInstance();
                    GamePayHelper.addDiamonds(PayConfig.thresholds[m_point] * 2);
                    GamePayHelper.getInstance();
                    GamePayHelper.markFirstPayDone();
                }
                else
                {
                    grantRewardWithBonus(PayConfig.thresholds[m_point]);
                }
            }

            // Notifies whatever listener the last startPayWithListener stored, with the code
            // stored beside it.
            m_listener.DoPayListener(m_listenerCode, 0);
            Toast.makeText(MainActivity.currentInstance, "支付成功！", 0).show();
        }
    }

    /**
     * Consumes the offer and clears bonusActive before granting, so the next payment gets the
     * normal reward. Indices 2, 4 and 5 get the threshold times that index's bonus rate, truncated
     * to int; e.g. 1000 at a rate of 1.5 gives 1500. Other indices get the plain threshold, with
     * no first-pay doubling.
     */
    static void grantSpecialPayment(int payIndex)
    {
        GamePayHelper.getInstance();
        GamePayHelper.useSpecialOffer();
        BonusManager.getInstance().bonusActive = false;
        switch (payIndex)
        {
            case 2:
            case 4:
            case 5:
                GamePayHelper.getInstance();
                GamePayHelper.addDiamonds((int)(PayConfig.thresholds[payIndex] * BonusManager.getInstance().getBonusRates()[payIndex]));
                // Only these bonus indices move gameState 18 to 6.
                if (GameConfig2.gameState == 18)
                    GameConfig2.setGameState(6);
                break;

            default:
                GamePayHelper.getInstance();
                GamePayHelper.addDiamonds(PayConfig.thresholds[payIndex]);
                break;
        }
    }

    /**
     * Indices 0 to 5 and 16 to 18 log a success event, and also go to QHStatDo when
     * qihooStatEnabled is set; any other index reports nothing.
     */
    static void reportPayStat(int payIndex)
    {
        switch (payIndex)
        {
            default:
                break;

            case 0: // '\0'
                Analytics.logEvent("3", Analytics.paySuccess200, "200", "0");
                break;

            case 1: // '\001'
                Analytics.logEvent("3", Analytics.paySuccess600, "600", "0");
                break;

            case 2: // '\002'
                Analytics.logEvent("3", Analytics.paySuccess1000, "1000", "0");
                break;

            case 3: // '\003'
                Analytics.logEvent("3", Analytics.paySuccess1500, "1500", "0");
                break;

            case 4: // '\004'
                Analytics.logEvent("3", Analytics.paySuccess1900, "1900", "0");
                break;

            case 5: // '\005'
                Analytics.logEvent("3", Analytics.paySuccess2900, "2900", "0");
                break;

            case 16: // '\020'
                Analytics.logEvent("3", Analytics.paySuccess5000, "5000", "0");
                break;

            case 17: // '\021'
                Analytics.logEvent("3", Analytics.paySuccess10000, "10000", "0");
                break;

            case 18: // '\022'
                Analytics.logEvent("3", Analytics.paySuccess20000, "20000", "0");
                break;
        }
        if (MainActivity.qihooStatEnabled)
        {
            switch (payIndex)
            {
                default:
                    break;

                case 0: // '\0'
                    QHStatDo.pay(0, Analytics.paySuccess200, 200, 0);
                    break;

                case 1: // '\001'
                    QHStatDo.pay(0, Analytics.paySuccess600, 600, 0);
                    break;

                case 2: // '\002'
                    QHStatDo.pay(0, Analytics.paySuccess1000, 1000, 0);
                    break;

                case 3: // '\003'
                    QHStatDo.pay(0, Analytics.paySuccess1500, 1500, 0);
                    break;

                case 4: // '\004'
                    QHStatDo.pay(0, Analytics.paySuccess1900, 1900, 0);
                    break;

                case 5: // '\005'
                    QHStatDo.pay(0, Analytics.paySuccess2900, 2900, 0);
                    break;

                case 16: // '\020'
                    QHStatDo.pay(0, Analytics.paySuccess5000, 5000, 0);
                    break;

                case 17: // '\021'
                    QHStatDo.pay(0, Analytics.paySuccess10000, 10000, 0);
                    break;

                case 18: // '\022'
                    QHStatDo.pay(0, Analytics.paySuccess20000, 20000, 0);
                    break;
            }
        }
    }

    /**
     * With a pay bonus the diamonds are 1.2 times the base, truncated toward zero. Examples: 1000
     * gives 1200 and 7 gives 8.
     */
    public static void grantRewardWithBonus(int baseDiamond)
    {
        GamePayHelper.getInstance();
        if (GamePayHelper.hasPayBonus())
        {
            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds((int)(baseDiamond * 1.2));
        }
        else
        {
            GamePayHelper.getInstance();
            GamePayHelper.addDiamonds(baseDiamond);
        }
    }
}
