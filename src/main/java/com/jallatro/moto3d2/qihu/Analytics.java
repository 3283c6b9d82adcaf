/*
 * Holds the event names the game reports, as public static strings, and turns each report into one
 * Android log line. logEvent joins its arguments with spaces under the fixed tag Analytics at info
 * priority. log and record pass a caller's own tag and message through at debug and info priority.
 * Nothing here buffers a report or sends it anywhere but the device log.
 */
package com.jallatro.moto3d2.qihu;

import android.util.Log;

/**
 * The game's analytics and log sink: events and debug lines go to android.util.Log. The event
 * call, logEvent, takes a category, an event name, a value and a flag.
 */
public final class Analytics {
    /**
     * These fields are public and not final, so any code can replace a name at run time and every
     * later report uses the new one. The values follow the field names in lower snake case.
     */
    public static String EVENT_SETTLE = "event_settle";
    public static String EVENT_START = "event_start";
    public static String attackBuyPrompt = "attack_buy_prompt";
    public static String attackUse = "attack_use";
    public static String attackUseLevel = "attack_use_level";
    /**
     * Nothing in this class reads these names. They only reach the log through the arguments that
     * callers pass to logEvent.
     */
    public static String bigPackPaid = "big_pack_paid";
    public static String boostBuyPrompt = "boost_buy_prompt";
    public static String boostPayEvent = "boost_pay_event";
    public static String boostPayEventPrefix = "boost_pay_event_prefix";
    public static String boostUse = "boost_use";
    public static String boostUseCount = "boost_use_count";
    public static String boostUseLevel = "boost_use_level";
    public static String car10BundlePayEvent = "car10_bundle_pay_event";
    public static String car10PackPayEvent = "car10_pack_pay_event";
    public static String car5BundlePayEvent = "car5_bundle_pay_event";
    public static String car6PackPayEvent = "car6_pack_pay_event";
    public static String car7BundlePayEvent = "car7_bundle_pay_event";
    public static String car7DiscountPayEvent = "car7_discount_pay_event";
    public static String car7PackAltPayEvent = "car7_pack_alt_pay_event";
    public static String car7PackPayEvent = "car7_pack_pay_event";
    public static String car8PayEvent = "car8_pay_event";
    public static String channelId = "channel_id";
    public static String extraItemPaid = "extra_item_paid";
    public static String giftBuy = "gift_buy";
    public static String giftDialog = "gift_dialog";
    public static String guardHit = "guard_hit";
    public static String itemBought = "item_bought";
    public static String itemBundlePayEvent = "item_bundle_pay_event";
    public static String itemBuyPrompt = "item_buy_prompt";
    public static String itemEvent = "item_event";
    public static String itemPaid = "item_paid";
    public static String itemUseLevel = "item_use_level";
    public static String levelFinish = "level_finish";
    public static String luxuryPackBuy = "luxury_pack_buy";
    public static String missileBought = "missile_bought";
    public static String missilePayEvent = "missile_pay_event";
    public static String packFourBuy = "pack_four_buy";
    public static String packOneBuy = "pack_one_buy";
    public static String packThreeBuy = "pack_three_buy";
    public static String packTwoBuy = "pack_two_buy";
    public static String partsCoinsPayEvent = "parts_coins_pay_event";
    public static String payByAmountStart = "pay_by_amount_start";
    /**
     * Each payRequest name below pairs with the paySuccess name that has the same suffix.
     */
    public static String payRequest1000 = "pay_request1000";
    public static String payRequest10000 = "pay_request10000";
    public static String payRequest1500 = "pay_request1500";
    public static String payRequest1900 = "pay_request1900";
    public static String payRequest200 = "pay_request200";
    public static String payRequest20000 = "pay_request20000";
    public static String payRequest2900 = "pay_request2900";
    public static String payRequest5000 = "pay_request5000";
    public static String payRequest600 = "pay_request600";
    public static String paySuccess1000 = "pay_success1000";
    public static String paySuccess10000 = "pay_success10000";
    public static String paySuccess1500 = "pay_success1500";
    public static String paySuccess1900 = "pay_success1900";
    public static String paySuccess200 = "pay_success200";
    public static String paySuccess20000 = "pay_success20000";
    public static String paySuccess2900 = "pay_success2900";
    public static String paySuccess5000 = "pay_success5000";
    public static String paySuccess600 = "pay_success600";
    public static String pvpLose = "pvp_lose";
    public static String pvpModeLose = "pvp_mode_lose";
    public static String pvpWin = "pvp_win";
    public static String quickPayEvent = "quick_pay_event";
    public static String raceBoostPayEvent = "race_boost_pay_event";
    public static String raceItemPackPayEvent = "race_item_pack_pay_event";
    public static String recordDialog = "record_dialog";
    public static String restartEventModeOne = "restart_event_mode_one";
    public static String restartEventModeZero = "restart_event_mode_zero";
    public static String retryConfirm = "retry_confirm";
    public static String scoreEvent = "score_event";
    public static String smallPackPaid = "small_pack_paid";
    public static String tierOneOffer = "tier_one_offer";
    public static String tierThreeOffer = "tier_three_offer";
    public static String tierTwoOffer = "tier_two_offer";
    public static String trialCarEvent = "trial_car_event";
    public static String unlockOffer = "unlock_offer";
    public static String unlockPackBuy = "unlock_pack_buy";
    public static String unlockPackClose = "unlock_pack_close";
    public static String victoryEvent = "victory_event";
    public static String weaponPayEvent = "weapon_pay_event";

    /**
     * Joins the four arguments with single spaces into one info line tagged Analytics. A null
     * argument prints as null, and a value containing spaces cannot be split back out of the line.
     */
    public static void logEvent(String category, String event, String value, String flag) {
        Log.i("Analytics", category + " " + event + " " + value + " " + flag);
    }

    /**
     * Writes event and value the same way, with no category or flag.
     */
    public static void logEvent(String event, String value) {
        Log.i("Analytics", event + " " + value);
    }

    /**
     * Writes at debug priority under the caller's tag. record differs only in using info priority,
     * which matters wherever debug output is filtered.
     */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Info priority, the level logEvent also uses, but under the caller's tag rather than
     * Analytics.
     */
    public static void record(String tag, String message) {
        Log.i(tag, message);
    }
}
