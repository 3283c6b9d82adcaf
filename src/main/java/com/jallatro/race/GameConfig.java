/*
 * Static state of one knock-out race and its HUD. reset clears the counters; setKnockCount and
 * setSkillState update them during the race; draw, called each frame, recharges the skill and
 * draws the counts, the time left and the failure panel.
 */
package com.jallatro.race;

import com.jallatro.tools.ImageDrawer;

/**
 * The destruction race (raceType 3) and the battle's score race: knock-outs count against the
 * level's goal before the time runs out; every SKILL_EVERY milliseconds the skill button (a super
 * boost) charges. In a battle each knock-out scores 100 against the opponent's score.
 */
public final class GameConfig {
    /**
     * 15 seconds between skill charges, measured against RaceScene.now.
     */
    private static final long SKILL_EVERY = 15000L;
    public static boolean running;
    /** The failure panel is up. */
    public static boolean showResult;
    public static boolean forceTopRating;
    public static int killCount;
    /** The opponent's score a battle must reach. */
    public static int pvpTarget;
    public static boolean skillReady;
    public static int skillX = 35;
    public static int skillY = 130;
    private static int score;
    private static int coins;
    private static int bonusType;
    private static long startTime;
    private static long endTime;
    private static long skillTime;
    private static int launches;

    /**
     * Clears only the race counters. Score, coins, bonus type and the start and end times keep
     * their values and are set through their own setters.
     */
    public static void reset() {
        running = false;
        showResult = false;
        forceTopRating = false;
        killCount = 0;
        skillReady = false;
        // With skillTime at 0, the first charge comes once RaceScene.now reaches 15000.
        skillTime = 0L;
        launches = 0;
    }

    public static void setScore(int value) {
        score = value;
    }

    public static int getScore() {
        return score;
    }

    public static void setCoins(int value) {
        coins = value;
    }

    public static int getCoins() {
        return coins;
    }

    public static void setStartTime(Long time) {
        startTime = time;
    }

    public static void setEndTime(Long time) {
        endTime = time;
    }

    public static void setBonusType(int type) {
        bonusType = type;
    }

    public static int getKnockCount() {
        return killCount;
    }

    /** A knock-out more: the count and, in a battle, the score. */
    public static void setKnockCount(int count) {
        // The score moves by 100 for each knock-out of difference from the old count: going from 2
        // to 3 adds 100, and a lower count subtracts.
        score += (count - killCount) * 100;
        killCount = count;
    }

    /** 0 uses the skill: it charges again from now. */
    public static void setSkillState(int state) {
        // Any nonzero state marks the skill ready; in either case the 15-second wait restarts from
        // RaceScene.now.
        skillReady = state != 0;
        skillTime = RaceScene.now;
    }

    /** A kart sent flying came back: stat adds to the launches counted. */
    public static void addStat(int stat, boolean extra) {
        launches += stat;
    }

    public static void draw() {
        running = true;
        // Charges only while not ready. Once 15000 ms have passed since skillTime it turns ready,
        // and it stays ready until setSkillState is called.
        if (!skillReady && RaceScene.now - skillTime >= SKILL_EVERY) {
            skillReady = true;
        }
        ModePanel.drawRaceHud();
        // Milliseconds left, clamped at 0 and cut to whole seconds: 64500 shows as 64.
        long left = Math.max(0L, RaceScene.finishTime - RaceScene.elapsedTime) / 1000L;
        ImageDrawer.drawNumber(RaceScene.frameBuffer, killCount + "", 350, 110, 0, 0, "car_paimingshu_", 22);
        ImageDrawer.drawNumber(RaceScene.frameBuffer, RaceScene.goalTime + "", 420, 110, 0, 0, "car_shuzi_", 18);
        ImageDrawer.drawNumber(RaceScene.frameBuffer, left + "", 380, 150, 0, 0, "car_shuzi_", 18);
        if (skillReady) {
            ImageDrawer.drawImage(RaceScene.frameBuffer, "car_jineng.png", skillX, skillY, 0, 0, 255, false, null);
        }
        if (showResult) {
            ModePanel.drawFailure("时间到！击败数不足");
        }
    }

    public static void onTouch(float x, float y) {
        // When the failure panel is up and its own hit test takes the touch, the race gets
        // nothing; otherwise the touch reaches the race with false.
        if (!showResult || !ModePanel.failureTouched(x, y)) {
            ModePanel.passToRace(x, y, false);
        }
    }

    public static void handleTouch(float x, float y) {
        // While the failure panel is up, this path passes nothing on.
        if (!showResult) {
            ModePanel.passToRace(x, y, true);
        }
    }
}
