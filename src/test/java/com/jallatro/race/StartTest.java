/*
 * Runs the game through GameHarness in a landscape 800x480 mdpi configuration. It steps frames,
 * taps the screen and checks the static scene and race state against the textures each frame drew.
 * One test goes from launch to a race whose car has moved. The other finishes a won race, goes
 * back to the hall by the return button, and taps into a new race that must start from nothing
 * again.
 */
package com.jallatro.race;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

    @Test
    public void launchingReachesARaceThatRuns() throws Exception {
        GameHarness game = new GameHarness(1);
        game.frames(2);
        assertEquals(1, GameGLView.sceneIndex);
        assertTrue(game.drew("back.jpg"));
        // One more frame must draw car_paimingshu_8.png, so the race screen's drawing is not all
        // done in the first frames.
        game.frames(1);
        assertTrue(game.drew("car_paimingshu_8.png"));
        assertEquals(0, RaceScene.playerCar.getDistanceInt());
        // Before toGo the distance stays 0; sixty frames after it, the mode, the distance and
        // RaceScene.now must all have moved on.
        game.toGo();
        game.frames(60);
        assertEquals(1, RaceScene.gameMode);
        assertTrue(RaceScene.playerCar.getDistanceInt() > 0);
        assertTrue(RaceScene.now > 0);
    }

    @Test
    public void leavingAFinishedRaceForTheHallAndTappingRacesAgain() throws Exception {
        GameHarness game = new GameHarness(1);
        game.frames(2);
        game.toGo();
        game.wonToSettlement();
        assertTrue(game.drew("car_button_return_hall.png"));
        // The tap point must fall on the return-to-hall button drawn just before; hitting it
        // switches to scene 0, the hall.
        game.tap(202, 409);
        assertEquals(0, GameGLView.sceneIndex);
        assertTrue(game.drew("hall_screen.png"));
        game.tap(200, 240);
        game.frames(2);
        assertEquals(1, GameGLView.sceneIndex);
        // Both the countdown tick below zero and the distance of 0 show that the new race was set
        // up afresh and not carried on from the finished one.
        assertTrue(RaceScene.countdownTick < 0);
        assertEquals(0, RaceScene.playerCar.getDistanceInt());
    }
}
