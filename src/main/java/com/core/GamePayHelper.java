/*
 * Keeps every count in one private SharedPreferences file as ints under string keys, and keeps
 * sets of ids as comma-wrapped strings. getInstance opens that file into a static field that all
 * static methods read, so it must run before any of them; callers elsewhere call it first and then
 * the static method. Most writes go through add, which also stamps the write time. They use apply,
 * which changes memory at once and writes to disk later; onExit forces a blocking write.
 */
package com.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.jallatro.moto3d2.qihu.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The game's economy and save store, kept on the device (SharedPreferences "store"): coins,
 * diamonds, parts, the three items (slot 0 missiles, 1 attack weapons, 2 boosts), gift items,
 * points, cars owned and evolved, unlocks and offers taken, tutorial flags, lottery draws, the
 * money paid, tasks and level results. What the game would report to its server (tasks, results,
 * battle results) is kept here as a local record.
 */
public final class GamePayHelper {
    /**
     * Carries no state of its own; everything lives in store.
     */
    private static GamePayHelper instance;
    /**
     * Shared by every static method and null until getInstance runs, so reading through a static
     * method before that throws NullPointerException.
     */
    private static SharedPreferences store;

    /**
     * Creates the instance and opens the store only when each is missing, so repeated calls do
     * nothing more; MainActivity.appContext must already be set.
     */
    public static GamePayHelper getInstance() {
        if (instance == null) {
            instance = new GamePayHelper();
        }
        if (store == null) {
            store = MainActivity.appContext.getSharedPreferences("store", Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * refresh, prepare and prepareUpload all return getInstance() and do nothing else.
     */
    public static GamePayHelper refresh() {
        return getInstance();
    }

    public static GamePayHelper prepare() {
        return getInstance();
    }

    public static GamePayHelper prepareUpload() {
        return getInstance();
    }

    /** Drops the loaded store, so the next call reads it from the device again. */
    public static void reload() {
        // Clearing the field first makes the getInstance call below fetch the preferences from the
        // context again instead of keeping the held reference.
        store = null;
        getInstance();
    }

    /**
     * A key never written reads as 0, so every counter starts at zero.
     */
    private static int get(String key) {
        return store.getInt(key, 0);
    }

    /**
     * Read-modify-write of an int: amount 50 on a stored 120 leaves 170. A negative amount
     * subtracts, and only consume checks the count first. Every change also stores the current
     * time under "timestamp", which getTimestamp reports.
     */
    private static void add(String key, int amount) {
        store.edit().putInt(key, get(key) + amount).putLong("timestamp", System.currentTimeMillis()).apply();
    }

    /**
     * A set is stored as ",3,7,". Wrapping the search in commas makes 3 match only the whole id,
     * not the 3 inside 13. An unset key reads as "," and so holds nothing.
     */
    private static boolean has(String set, int value) {
        return store.getString(set, ",").contains("," + value + ",");
    }

    /**
     * Appends "value," to the string, so ",3," plus 7 gives ",3,7,". The has check keeps each id
     * in at most once.
     */
    private static void put(String set, int value) {
        if (!has(set, value)) {
            store.edit().putString(set, store.getString(set, ",") + value + ",").apply();
        }
    }

    // ---- currencies and items

    public static int getCoins() {
        // Coins, diamonds and parts are plain counters, zero until first added.
        return get("coins");
    }

    public static int getDiamonds() {
        return get("diamonds");
    }

    public static int getParts() {
        return get("parts");
    }

    /** A negative amount spends. */
    public static void addCoins(int amount) {
        add("coins", amount);
    }

    /**
     * addGold and addCoins add to the same counter.
     */
    public static void addGold(int amount) {
        addCoins(amount);
    }

    public static void addDiamonds(int amount) {
        add("diamonds", amount);
    }

    public static void addParts(int amount) {
        add("parts", amount);
    }

    public static void addPoints(int amount) {
        add("points", amount);
    }

    public static void addGiftItems(int amount) {
        add("giftItems", amount);
    }

    /**
     * Slots are stored under "item0", "item1" and "item2"; any other slot number reads and writes
     * its own counter.
     */
    public static int getItemCount(int slot) {
        return get("item" + slot);
    }

    private static void addItem(int slot, int amount) {
        add("item" + slot, amount);
    }

    public static void addMissiles(int amount) {
        addItem(0, amount);
    }

    public static void addWeapons(int amount) {
        addItem(1, amount);
    }

    public static void addArmor(int amount) {
        addWeapons(amount);
    }

    public static void addBoosts(int amount) {
        addItem(2, amount);
    }

    public static void addFirstItem(int amount) {
        addMissiles(amount);
    }

    public static void addSecondItem(int amount) {
        addWeapons(amount);
    }

    public static void addThirdItem(int amount) {
        addBoosts(amount);
    }

    /** Uses one item of the slot, if any is left. */
    public static void consume(int slot) {
        // The check keeps consume from taking a slot below zero; at zero the call does nothing.
        if (getItemCount(slot) > 0) {
            addItem(slot, -1);
        }
    }

    // ---- cars

    public static List<Integer> getOwnedCars() {
        // split drops the trailing empty string and the loop skips the leading one, so ",3,7,"
        // gives [3, 7] in the order the cars were added; with no cars the list is empty.
        List<Integer> cars = new ArrayList<>();
        for (String id : store.getString("cars", ",").split(",")) {
            if (!id.isEmpty()) {
                cars.add(Integer.valueOf(id));
            }
        }
        return cars;
    }

    public static boolean isCarOwned(int id) {
        return has("cars", id);
    }

    /** 1 when the car was not owned before, 0 when it already was. */
    public static int unlockCar(int id) {
        // Checking first lets the caller learn whether this call was the one that added the car;
        // put alone would skip a duplicate silently.
        if (isCarOwned(id)) {
            return 0;
        }
        put("cars", id);
        return 1;
    }

    /**
     * Each element must be a Number, else ClassCastException. Ids already owned are skipped, so
     * saving the same list twice changes nothing.
     */
    public static void saveCars(List cars) {
        for (Object id : cars) {
            put("cars", ((Number) id).intValue());
        }
    }

    /**
     * Counts evolveCar calls per car under "evolve" plus its id, starting at 0.
     */
    public static int getEvolution(int car) {
        return get("evolve" + car);
    }

    public static void evolveCar(int car) {
        add("evolve" + car, 1);
    }

    // ---- unlocks, offers and flags

    public static boolean isUnlocked(int unlock) {
        return has("unlocks", unlock);
    }

    public static void setUnlockState(int unlock) {
        put("unlocks", unlock);
    }

    /** Unlock 4 holds every level. */
    public static void unlockLevels() {
        setUnlockState(4);
    }

    /**
     * Offers share the "unlocks" set, so an offer counts as taken once the same number is
     * unlocked.
     */
    public static boolean isOfferAvailable(int offer) {
        return !isUnlocked(offer);
    }

    public static boolean isFlagSet(int flag) {
        return has("flags", flag);
    }

    public static void setFlag(int flag) {
        put("flags", flag);
    }

    /** The 0.1-yuan gift stays on offer until bought. */
    public static boolean isGiftAvailable() {
        // Only grantSmallPack sets this flag, so the gift shows until that pack is granted.
        return !store.getBoolean("smallPack", false);
    }

    public static boolean isReady() {
        return isGiftAvailable();
    }

    // ---- lottery: the first draw is free, the second costs 19 yuan, later ones 29

    public static int drawStatus() {
        // Counts past draws: 0 gives 0 (free), 1 gives 19, and 2 or more give 29. consumeDraw and
        // claimPrize both raise the count by one.
        int draws = get("draws");
        return draws == 0 ? 0 : draws == 1 ? 19 : 29;
    }

    public static int getLotteryPrice() {
        return drawStatus();
    }

    public static void consumeDraw() {
        add("draws", 1);
    }

    public static void claimPrize() {
        consumeDraw();
    }

    // ---- purchases

    public static int getMinPayLevel() {
        // Both levels read 6 until a value is stored; this class writes neither key.
        return store.getInt("minPayLevel", 6);
    }

    public static int getMaxPayLevel() {
        return store.getInt("maxPayLevel", 6);
    }

    public static void addPaidAmount(int fen) {
        add("paid", fen);
    }

    public static boolean isFirstPayDone() {
        return store.getBoolean("firstPay", false);
    }

    public static void markFirstPayDone() {
        store.edit().putBoolean("firstPay", true).apply();
    }

    public static boolean hasPayBonus() {
        return store.getBoolean("payBonus", false);
    }

    /** The special offer: 300 diamonds and 20% more diamonds on every later purchase. */
    public static void grantSpecialOffer() {
        addDiamonds(300);
        // The flag is only recorded here; hasPayBonus reports it, and this class applies no bonus
        // itself.
        store.edit().putBoolean("payBonus", true).apply();
    }

    public static void useSpecialOffer() {
        add("specialOffers", 1);
    }

    /** The 19-yuan big pack. */
    public static void grantBigPack() {
        addCoins(100000);
        addDiamonds(500);
        addMissiles(10);
        addWeapons(10);
        addBoosts(10);
    }

    /** The 0.1-yuan small pack, sold once. */
    public static void grantSmallPack() {
        addCoins(10000);
        addMissiles(2);
        addWeapons(2);
        addBoosts(2);
        // Setting the flag last turns isGiftAvailable false; calling this again still adds the
        // goods each time.
        store.edit().putBoolean("smallPack", true).apply();
    }

    /** Ten of the item in the slot. */
    public static void grantItem(int slot) {
        // Adds ten to that slot's counter, so slot 2 gains ten boosts.
        addItem(slot, 10);
    }

    // ---- records the game's server would get

    public static int getProgress() {
        return get("progress");
    }

    public static int getStars() {
        return get("stars");
    }

    public void submitTask(int task, int amount) {
        add("task" + task, amount);
    }

    /** Keeps the best score (stars) of each stage; a stage's first result advances the progress. */
    public void submitResult(int score, boolean greatVictory, boolean pvp, int stage) {
        // A stage never reported reads -1. A first score of 2 advances progress by one and adds 2
        // stars; a later 3 adds only 1 more; a later 1 changes nothing. A first score of 0 still
        // advances progress and stores 0, so the stage is never counted twice.
        int best = store.getInt("stage" + stage, -1);
        if (best < 0) {
            add("progress", 1);
        }
        if (score > best) {
            add("stars", score - Math.max(best, 0));
            store.edit().putInt("stage" + stage, score).apply();
        }
        if (greatVictory) {
            add("greatVictories", 1);
        }
    }

    public void submitChallengeResult(int score, boolean pvp, int challenge) {
        // Challenge scores add up rather than keep the best: two results of 5 leave 10.
        add("challenge" + challenge, score);
    }

    public void grantReward(int reward, int count) {
        add("reward" + reward, count);
    }

    public static void reportKnockUp(int count) {
        add("knockUps", count);
    }

    /** 1 a won battle, 0 a lost one. */
    public static void reportPvpResult(int result) {
        // Any result other than 1 counts as a loss.
        add(result == 1 ? "pvpWins" : "pvpLosses", 1);
    }

    /** A score battle: result 0 when the score reached the opponent's, 1 when it fell short. */
    public static void uploadResult(int score, int result) {
        add("pvpScore", score);
        // Turns the result into reportPvpResult's terms: 0 becomes 1, a win, and 1 becomes 0, a
        // loss. Scores add up across battles.
        reportPvpResult(1 - result);
    }

    /** The battles fought so far. */
    public static int getBattles() {
        // Wins plus losses, so each reportPvpResult call counts once.
        return get("pvpWins") + get("pvpLosses");
    }

    // ---- device

    public static void setNetworkType(int type) {
        store.edit().putInt("networkType", type).apply();
    }

    public static String createDeviceId() {
        // Made once and stored, so every later call returns the same id until the store is
        // cleared.
        String id = store.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    /** When the store was last written. */
    public static long getTimestamp() {
        return store.getLong("timestamp", 0L);
    }

    /** Writes the store out now. */
    public static void onExit() {
        // commit writes synchronously instead of deferring like apply, so earlier applied changes
        // are on disk when this returns.
        store.edit().putLong("timestamp", System.currentTimeMillis()).commit();
    }
}
