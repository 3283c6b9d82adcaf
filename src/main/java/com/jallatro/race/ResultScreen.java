/*
 * Holds the time trial's limits as statics loaded from the current level, draws the remaining time
 * over the race HUD, and routes touches to the race or the failure panel. The countdown itself
 * comes from RaceScene's deadlineTime against elapsedTime.
 */
package com.jallatro.race;

import com.jallatro.tools.ImageDrawer;

/**
 * The time trial (raceType 1): the level's time limit counts down from the start, clock pickups
 * add time, and running out of time fails the race.
 */
public final class ResultScreen {
    /** The time limit, in seconds of spawnInterval milliseconds. */
    public static int deadlineSeconds;
    public static int countdownSeconds = 10;
    public static int targetLaps = 1;
    /** The time the race's three goal lines are measured against. */
    public static int targetSeconds;
    public static int timeLimit;
    /** Clock pickups placed on the track. */
    public static int itemCount;
    /** Seconds (of spawnInterval milliseconds) a clock pickup adds. */
    public static long timeItemBonus = 5L;
    public static boolean forceTopRating;
    /** The failure panel is up. */
    public static boolean show;

    /** Reads the time trial from the current level. */
    public static void load() {
        // The limit is copied into deadlineSeconds and the goal into targetSeconds; show and
        // forceTopRating are cleared so a new race starts without the panel.
        timeLimit = GameConfig2.currentLevel.getTimeLimit();
        deadlineSeconds = timeLimit;
        targetSeconds = GameConfig2.currentLevel.getGoal();
        itemCount = GameConfig2.currentLevel.getItemAmount();
        targetLaps = 1;
        show = false;
        forceTopRating = false;
    }

    public static void addBonusTime(long ms) {
        // Moves the deadline itself, in milliseconds, so the countdown shown by draw grows at
        // once.
        RaceScene.deadlineTime = RaceScene.deadlineTime + ms;
    }

    public static void draw() {
        ModePanel.drawRaceHud();
        // Clamped at 0, then floored to whole seconds: a deadline of 30000 with 27500 elapsed
        // shows 2.
        long left = Math.max(0L, RaceScene.deadlineTime - RaceScene.elapsedTime) / 1000L;
        ImageDrawer.drawImage(RaceScene.frameBuffer, "car_daojishi.png", 330, 100, 0, 0, 255, false, null);
        ImageDrawer.drawNumber(RaceScene.frameBuffer, left + "", 380, 110, 0, 0, "car_paimingshu_", 22);
        if (show) {
            ModePanel.drawFailure("时间到！挑战失败");
        }
    }

    public static void onTouch(float x, float y) {
        // A touch taken by the panel's OK goes no further; every other touch reaches the race as a
        // release.
        if (!show || !ModePanel.failureTouched(x, y)) {
            ModePanel.passToRace(x, y, false);
        }
    }

    public static void handleTouch(float x, float y) {
        // Presses are dropped while the failure panel is up.
        if (!show) {
            ModePanel.passToRace(x, y, true);
        }
    }
}
