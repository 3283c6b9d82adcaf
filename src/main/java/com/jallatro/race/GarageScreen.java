/*
 * Runs the boss chase's HUD and touch routing. Each draw first updates the chased distance and the
 * close-to-boss time. It then draws the race HUD, the boss gap, the distance and, when open is
 * set, the failure panel. Touches go to the race's own buttons unless the panel is up.
 */
package com.jallatro.race;

import com.jallatro.model.Kart;
import com.jallatro.tools.ImageDrawer;

/**
 * The boss chase (raceType 2): one boss drops landmines ahead of the player. distance is how far
 * the player has chased (a tenth of the track units driven); the time spent within CLOSE units of
 * the boss counts as chase time. Running out of time fails the race.
 */
public final class GarageScreen {
    private static final float CLOSE = 40f;
    /** Times the boss was knocked out. */
    public static int count;
    public static int distance;
    /** Milliseconds spent close to the boss. */
    public static long chaseTime;
    public static boolean forceTopRating;
    /** The failure panel is up. */
    public static boolean open;
    private static long lastClock;

    public static void reset() {
        count = 0;
        distance = 0;
        chaseTime = 0L;
        lastClock = 0L;
        forceTopRating = false;
        open = false;
    }

    private static void update() {
        Kart player = RaceScene.playerCar;
        // The boss is the first entry of RaceScene.aiCars; with no AI cars the gap shows 0 and the
        // chase time never grows.
        Kart boss = RaceScene.aiCars.length > 0 ? RaceScene.aiCars[0] : null;
        // Integer division drops the remainder, so 257 units driven shows as 25.
        distance = player.getDistanceInt() / 10;
        long clock = RaceScene.elapsedTime;
        // Chase time grows only while gameMode is 1 and the gap along the track is under CLOSE.
        // lastClock moves on every call, so time spent far from the boss is never counted later.
        if (boss != null && RaceScene.gameMode == 1 && Math.abs(boss.progress - player.progress) < CLOSE) {
            chaseTime += clock - lastClock;
        }
        lastClock = clock;
    }

    public static void draw() {
        // The update runs from draw, so distance and chase time advance once per drawn frame.
        update();
        ModePanel.drawRaceHud();
        Kart boss = RaceScene.aiCars.length > 0 ? RaceScene.aiCars[0] : null;
        int gap = boss == null ? 0 : (int) Math.abs(boss.progress - RaceScene.playerCar.progress);
        ImageDrawer.drawImage(RaceScene.frameBuffer, "car_shouling.png", 300, 100, 0, 0, 255, false, null);
        ImageDrawer.drawNumber(RaceScene.frameBuffer, gap + "", 360, 110, 0, 0, "car_paimingshu_", 22);
        ImageDrawer.drawNumber(RaceScene.frameBuffer, distance + "", 360, 150, 0, 0, "car_shuzi_", 18);
        if (open) {
            ModePanel.drawFailure("时间到！首领逃走了");
        }
    }

    public static void onTouch(float x, float y) {
        // While the panel is up, a touch on its OK closes it, and failureTouched has already
        // marked the race lost; any other touch reaches the race as a release.
        if (!open || !ModePanel.failureTouched(x, y)) {
            ModePanel.passToRace(x, y, false);
        } else {
            open = false;
        }
    }

    public static void handleTouch(float x, float y) {
        // Presses are dropped while the failure panel is up.
        if (!open) {
            ModePanel.passToRace(x, y, true);
        }
    }
}
