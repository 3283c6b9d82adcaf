/*
 * Runs the game from a script as a JUnit test. run builds one GameHarness, then reads the file
 * line by line and hands each step's whitespace-split tokens to step. After every line it prints
 * the line with a state() summary of static game fields. A failing step prints the exception
 * instead and the script goes on, but anything the step did before failing, such as frames already
 * run, stays.
 */
package com.jallatro.race;

import com.core.GamePayHelper;
import com.jallatro.tools.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;

/**
 * The start: runs the game (see GameHarness) and reads a script of steps from the file the
 * "script" property names (frames N; tap X Y; hold X Y N; key CODE; tilt X Y Z; show), printing a
 * line of state after each step; "show" also prints what the last frame drew and the latest toast.
 * Run it with:
 * mvn -q test -Dtest=GameStart -Dscript=FILE [-Dlog=FILE for Android's log]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameStart {
    private final PrintStream out = System.out;
    private GameHarness game;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script");
        // Without the property the test returns at once and passes.
        if (script == null) {
            out.println("give the script: -Dscript=FILE");
            return;
        }
        if (System.getProperty("log") != null) {
            // Android's log goes to the named file with autoflush on, so lines are written even if
            // the run stops partway.
            org.robolectric.shadows.ShadowLog.stream = new PrintStream(new FileOutputStream(System.getProperty("log")), true);
        }
        game = new GameHarness();
        // This state is printed before any frame has been drawn.
        out.println("started -> " + state());
        try (BufferedReader reader = new BufferedReader(new FileReader(script))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                // Lines are trimmed first, so indented comments and blank lines are skipped too.
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                try {
                    // Missing arguments throw ArrayIndexOutOfBoundsException and bad numbers throw
                    // NumberFormatException; both are caught below. For example, "tap 400" prints
                    // "bad step" and no state.
                    step(line.split("\\s+"));
                    out.println(line + " -> " + state());
                } catch (Exception e) {
                    out.println(line + " -> bad step: " + e);
                }
            }
        }
    }

    private void step(String[] s) throws Exception {
        // Only the tokens each step needs are read; extra tokens are ignored.
        switch (s[0]) {
            case "frames":
                game.frames(Integer.parseInt(s[1]));
                break;
            case "tap":
                game.tap(Float.parseFloat(s[1]), Float.parseFloat(s[2]));
                break;
            case "hold":
                game.hold(Float.parseFloat(s[1]), Float.parseFloat(s[2]), Integer.parseInt(s[3]));
                break;
            case "key":
                game.key(Integer.parseInt(s[1]));
                break;
            case "tilt":
                game.tilt(Float.parseFloat(s[1]), Float.parseFloat(s[2]), Float.parseFloat(s[3]));
                break;
            case "show":
                // The toast is the latest one shown in the whole run, so it may come from an
                // earlier step.
                if (ShadowToast.getLatestToast() != null) {
                    out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
                }
                for (String blit : game.lastFrame()) {
                    if (blit.startsWith("text:")) {
                        // Text blits look like "text:<text>|… dst X,Y …". The text runs from index
                        // 5 to the first '|', and the position runs from after " dst " to the next
                        // space. For example, "text:Go|… dst 10,20 …" prints text "Go" at 10,20.
                        // If no space follows the position, substring throws and the step is
                        // reported as bad.
                        String text = blit.substring(5, blit.indexOf('|'));
                        String at = blit.substring(blit.indexOf(" dst ") + 5);
                        out.println("  text \"" + text + "\" at " + at.substring(0, at.indexOf(' ')));
                    } else {
                        out.println("  image " + blit);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step " + s[0]);
        }
    }

    private String state() {
        // The returned instance is discarded; only the call is needed before the static getters
        // below.
        GamePayHelper.getInstance();
        // Before a race exists (playerCar null) the race part is empty. lateralOffset is rounded
        // to one decimal: 1.26 × 10 = 12.6 rounds to 13, giving 1.3.
        String race = RaceScene.playerCar == null ? "" : " lap " + RaceScene.playerCar.getRoundIndex() + "/"
            + RaceScene.lapCount + " rank " + RaceScene.baseCount + " distance " + RaceScene.playerCar.getDistanceInt()
            + " side " + Math.round(RaceScene.playerCar.lateralOffset * 10f) / 10f;
        return "scene " + GameGLView.sceneIndex + " screen " + GameConfig2.currentScreen() + " gameMode "
            + RaceScene.gameMode + " raceType " + RaceScene.raceType + race + " clock " + RaceScene.now
            + " countdown " + RaceScene.countdownTick + " coins " + GamePayHelper.getCoins() + " diamonds "
            + GamePayHelper.getDiamonds() + " items " + GamePayHelper.getItemCount(0) + "/"
            + GamePayHelper.getItemCount(1) + "/" + GamePayHelper.getItemCount(2)
            + (Settings.gameType == 0 ? " tutorial " + GameConfig2.guideStep : "")
            + (Settings.gameType == 1 ? " battle tutorial " + RaceScene.sceneId : "");
    }
}
