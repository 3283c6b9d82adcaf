/*
 * Gives the mode controllers one way to draw the race HUD and to feed touches into the race as if
 * it were a plain single race. It also draws the sliding failure panel and detects a touch on its
 * OK, which marks the race lost.
 */
package com.jallatro.race;

import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.TextDrawer;

/**
 * What the mode controllers share: the race's own HUD and buttons, and the panel a mode's failure
 * slides in on (its message and an OK that leads to the lost race's settlement).
 */
final class ModePanel {
    static final int OK_X = 342;
    static final int OK_Y = 276;

    /** The race's HUD, with its result and settlement pages. */
    static void drawRaceHud() {
        RaceScene.drawHud(null);
    }

    /** Hands a touch to the race's own buttons, as a normal race would take it. */
    static void passToRace(float x, float y, boolean press) {
        // The mode fields are swapped for a plain single race so RaceScene's touch code takes its
        // normal path. The finally block puts them back even when that code throws.
        int type = RaceScene.raceType;
        int mode = RaceScene.mode;
        RaceScene.raceType = 0;
        RaceScene.mode = RaceScene.modeSingle;
        try {
            if (press) {
                GameGLView.raceScene.onTouchDown(x, y);
            } else {
                RaceScene.handleTouch(x, y);
            }
        } finally {
            RaceScene.raceType = type;
            RaceScene.mode = mode;
        }
    }

    static void drawFailure(String message) {
        int dy = RaceScene.offsetY;
        ImageDrawer.drawImage(RaceScene.frameBuffer, "car_tongyongtanchuang_bg.png", 160, 120 + dy, 480, 220, 255, false,
            null);
        // The message is written only once the panel has finished sliding in (offsetY 0), since
        // the text doesn't move with it.
        if (dy == 0) {
            TextDrawer.drawText(RaceScene.frameBuffer, message, 250, 190);
        }
        ImageDrawer.drawImage(RaceScene.frameBuffer, "car_tongyongtanchuang_button_queding.png", OK_X, OK_Y + dy, 0, 0,
            255, false, null);
    }

    /** OK on the failure panel: it slides out and the race is lost. True when the touch took it. */
    static boolean failureTouched(float x, float y) {
        // The OK hit box is 116 by 43 from OK_X, OK_Y and counts only once the panel is in place:
        // a touch at (400, 300) hits it, one at (460, 300) misses.
        if (RaceScene.offsetY == 0 && x >= OK_X && x <= OK_X + 116 && y >= OK_Y && y <= OK_Y + 43) {
            RaceScene.pendingAction = -1;
            RaceScene.gameMode = 2;
            return true;
        }
        return false;
    }
}
