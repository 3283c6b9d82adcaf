/*
 * Parallel tables: every array has 22 entries, and one pay index reads the same position in each.
 */
package com.jallatro.mypay;

/**
 * The price table, indexed by pay index: the amount charged (fen), the diamonds each diamond tier
 * gives, the product's name and billing code. 0-5 and 16-18 are diamond tiers; 8, 9, 13, 20 and 21
 * are the race's packs and lottery draws, 10 and 19 items, 12 the big pack, 14 the 0.1-yuan gift.
 */
public final class PayConfig {
    /**
     * Amounts are in fen: index 0 is 200 fen (2 yuan), and index 14 is 10 fen (0.1 yuan).
     */
    public static int[] amounts = {200, 600, 1000, 1500, 1900, 2900, 1900, 2900, 1900, 2900, 600, 1900, 1900, 200, 10,
        200, 5000, 10000, 20000, 600, 1900, 2900};
    /**
     * prices is the same array object as amounts, and diamonds the same as thresholds, so a write
     * through one name shows through the other.
     */
    public static int[] prices = amounts;
    /**
     * 0 marks an index that is no diamond tier; index 16 charges 5000 fen and gives 5000 diamonds.
     */
    public static int[] thresholds = {200, 600, 1000, 1500, 1900, 2900, 0, 0, 0, 0, 0, 0, 0, 0, 0, 200, 5000, 10000,
        20000, 0, 0, 0};
    public static int[] diamonds = thresholds;
    public static String[] names = {"元200钻石", "元600钻石", "元1000钻石", "元1500钻石", "元1900钻石", "元2900钻石", "元赛车",
        "元赛车", "元礼包", "元豪华礼包", "元道具", "元赛车", "元大礼包", "元道具礼包", "一角钱小礼包", "元200钻石", "元5000钻石",
        "元10000钻石", "元20000钻石", "元道具", "元抽奖", "元抽奖"};
    public static String[] productNames = {"200钻石", "600钻石", "1000钻石", "1500钻石", "1900钻石", "2900钻石", "赛车", "赛车",
        "礼包", "豪华礼包", "道具", "赛车", "大礼包", "道具礼包", "小礼包", "200钻石", "5000钻石", "10000钻石", "20000钻石", "道具", "抽奖",
        "抽奖"};
    /**
     * Each code is the index plus one, zero-padded to three digits: index 13 gives "014".
     */
    public static String[] productTypes = {"001", "002", "003", "004", "005", "006", "007", "008", "009", "010", "011",
        "012", "013", "014", "015", "016", "017", "018", "019", "020", "021", "022"};
}
