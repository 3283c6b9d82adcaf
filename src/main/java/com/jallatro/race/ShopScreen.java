/*
 * Draws the battle HUD each frame and routes touches: after settlement its button leaves for the
 * hall, otherwise touches go to the race's buttons.
 */
package com.jallatro.race;

import com.jallatro.tools.ImageDrawer;

/** The battle's HUD (mode 2): the race's own, and the gap to the one opponent. */
public final class ShopScreen {
    public static boolean visible;

    public static void draw() {
        visible = true;
        if (RaceScene.aiCars.length > 0) {
            // The gap is signed as player minus opponent but shown as its absolute value, so the
            // number alone doesn't tell who leads.
            int gap = (int) (RaceScene.playerCar.progress - RaceScene.aiCars[0].progress);
            ImageDrawer.drawImage(RaceScene.frameBuffer, "car_duishou.png", 300, 100, 0, 0, 255, false, null);
            ImageDrawer.drawNumber(RaceScene.frameBuffer, Math.abs(gap) + "", 360, 110, 0, 0, "car_paimingshu_", 22);
        }
        ModePanel.drawRaceHud();
    }

    /** On the PvP settlement page its one button, at buttonX3, goes back to the battle hall. */
    public static void onTouch(float x, float y) {
        if (RaceScene.settled && (RaceScene.gameMode == 2 || RaceScene.gameMode == 3)) {
            // The button box is 140 by 60 from buttonX3, buttonY3; the return drops other touches
            // on the settled page.
            if (x >= RaceScene.buttonX3 && x <= RaceScene.buttonX3 + 140 && y >= RaceScene.buttonY3
                && y <= RaceScene.buttonY3 + 60) {
                // The world is emptied and sceneIndex set to 0 before quitToMenu leaves the race.
                RaceScene.world.removeAll();
                GameGLView.sceneIndex = 0;
                RaceScene.quitToMenu();
            }
            return;
        }
        ModePanel.passToRace(x, y, false);
    }

    public static void handleTouch(float x, float y) {
        ModePanel.passToRace(x, y, true);
    }
}
