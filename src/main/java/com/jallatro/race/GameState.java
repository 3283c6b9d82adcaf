/*
 * Static flags that the race reads to pick its overlays and sound, plus the drawing of the talk
 * dialog.
 */
package com.jallatro.race;

import com.jallatro.tools.ImageDrawer;

/**
 * Race-wide presentation state: the talk dialog over the race, whether the mode's intro panel
 * shows (introMode 2 hides it) and whether the engine sounds play (soundMode 2 mutes them).
 */
public final class GameState {
    public static boolean dialogShowing;
    public static int introMode;
    public static int soundMode;

    /** The talk dialog: its frame and its continue mark. */
    public static void drawDialog() {
        // Both images draw at their own size (width and height 0) onto RaceScene.frameBuffer, so
        // the surface's first size change must already have made it.
        ImageDrawer.drawImage(RaceScene.frameBuffer, "duihua_bg.png", 100, 300, 0, 0, 255, false, null);
        ImageDrawer.drawImage(RaceScene.frameBuffer, "duihua_jixu.png", 640, 420, 0, 0, 255, false, null);
    }
}
