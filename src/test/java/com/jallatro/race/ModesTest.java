/*
 * Each test saves a level, starts the game and drives it to the race, then forces the mode's end
 * by writing RaceScene's static clocks and targets or by placing karts. It then checks the race
 * type, the rank, the store counts and which page follows. settled is the common wait for a result
 * page. battle and winBattle take a level-1 race back to the hall and into a battle, then win it.
 */
package com.jallatro.race;

import com.core.GamePayHelper;
import com.jallatro.model.Kart;
import com.jallatro.prefs.Preferences;
import com.jallatro.tools.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The race of each level of the level list, started as the saved level (the first start: 0, the tutorial), 2 to 6 the modes. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ModesTest {
    private GameHarness game;

    private void race(int level) throws Exception {
        game = new GameHarness(level);
        game.toRace();
    }

    /**
     * Waits up to 1200 frames for the given gameMode with cameraMode at 0 or below. It always
     * draws 10 more frames, then returns whether the wait succeeded, so the caller's assert fails
     * only after those frames.
     */
    private boolean settled(int gameMode) throws Exception {
        boolean settled = game.until(() -> RaceScene.gameMode == gameMode && RaceScene.cameraMode <= 0, 1200);
        game.frames(10);
        return settled;
    }

    /** The player on the first straight, in the road's middle, and the time up. */
    private void timeUp() {
        // This only places the player at node 50 with no side offset; each caller then moves its
        // own clock field to the current elapsed time.
        RaceScene.playerCar.placeAt(50f, 0f, 0f);
    }

    @Test
    public void aTimeTrialLapInTimeWinsWithStarsByTheTimeLeft() throws Exception {
        // Saved level 2 yields raceType 1.
        race(2);
        assertEquals(1, RaceScene.raceType);
        assertTrue(game.drew("car_daojishi.png"));
        game.placeToFinish(true);
        assertTrue(settled(3));
        assertEquals(1, RaceScene.baseCount);
        assertTrue(GamePayHelper.getCoins() > 0);
    }

    @Test
    public void aTimeTrialOutOfTimeFailsOnItsPanel() throws Exception {
        race(2);
        timeUp();
        // Setting the deadline to the current elapsed time ends the time limit at the next frame.
        RaceScene.deadlineTime = RaceScene.elapsedTime;
        assertTrue(game.until(() -> ResultScreen.show, 300));
        assertEquals(5, RaceScene.gameMode);
        game.frames(40);
        // 40 frames let the fail panel appear; 400,297 is the same confirm point the PanelTest
        // dialogs use. It leads to gameMode 2.
        game.tap(400, 297);
        assertTrue(settled(2));
    }

    @Test
    public void aBossChaseWinsOnceTheChaseDistanceIsDriven() throws Exception {
        race(3);
        assertEquals(2, RaceScene.raceType);
        assertEquals(1, RaceScene.aiCars.length);
        assertTrue(game.drew("car_shouling.png"));
        // The chase target is set 5 above GarageScreen.distance. The test then expects a win at
        // rank 1 to 3.
        RaceScene.targetDistance = GarageScreen.distance + 5;
        assertTrue(settled(3));
        assertTrue(RaceScene.baseCount >= 1 && RaceScene.baseCount <= 3);
    }

    @Test
    public void aDestructionRaceWinsWithEnoughKnockOutsWhenTheTimeIsUp() throws Exception {
        race(4);
        assertEquals(3, RaceScene.raceType);
        // The knock-out count is set equal to goalTime, and the finish time to now, so the time
        // ends with the goal met.
        GameConfig.setKnockCount(RaceScene.goalTime);
        RaceScene.finishTime = RaceScene.elapsedTime;
        assertTrue(settled(3));
        assertEquals(3, RaceScene.baseCount);
    }

    @Test
    public void aDestructionRaceShortOfKnockOutsFails() throws Exception {
        race(4);
        // Here no knock-outs are set before the time ends, so the race fails through its result
        // panel.
        timeUp();
        RaceScene.finishTime = RaceScene.elapsedTime;
        assertTrue(game.until(() -> GameConfig.showResult, 300));
        game.frames(40);
        game.tap(400, 297);
        assertTrue(settled(2));
    }

    @Test
    public void aLapRaceAgainstOneOpponentIsWonByFinishingFirst() throws Exception {
        race(5);
        assertEquals(4, RaceScene.raceType);
        assertEquals(1, RaceScene.aiCars.length);
        game.placeToFinish(true);
        assertTrue(settled(3));
        assertTrue(game.drew("jiesuan_button_jixu.png"));
    }

    @Test
    public void anEliminationRemovesTheLastCarEachIntervalAndTheLastPlayerLoses() throws Exception {
        race(6);
        assertEquals(20, RaceScene.raceType);
        for (Kart ai : RaceScene.aiCars) {
            // All opponents are at 200 and opponent 3 at 100, behind the player at 150, so
            // opponent 3 is last. Setting nextSpawnTime to now starts the interval at once. This
            // needs at least four opponents.
            ai.placeAt(200f, 0f, 0f);
        }
        RaceScene.aiCars[3].placeAt(100f, 0f, 0f);
        RaceScene.playerCar.placeAt(150f, 0f, 0f);
        RaceScene.nextSpawnTime = RaceScene.elapsedTime;
        game.frames(5);
        assertFalse(RaceScene.aiCars[3].active);
        for (Kart ai : RaceScene.aiCars) {
            // In the second round every opponent is ahead of the player, so the player is last and
            // the race is lost (gameMode 2).
            ai.placeAt(200f, 0f, 0f);
        }
        RaceScene.playerCar.placeAt(150f, 0f, 0f);
        RaceScene.nextSpawnTime = RaceScene.elapsedTime;
        assertTrue(settled(2));
    }

    /** After the battles fought, from a race's pause panel back to the hall, whose right half starts a battle. */
    private void battle(int fought) throws Exception {
        race(1);
        for (int i = 0; i < fought; i++) {
            // Each call records one battle result of 0 before the test returns to the hall.
            GamePayHelper.reportPvpResult(0);
        }
        // The back key opens the pause panel, 232,382 returns to the hall and 600,240 taps the
        // hall's right half. By then the mode is versus with one opponent.
        game.key(4);
        game.frames(20);
        game.tap(232, 382);
        game.tap(600, 240);
        game.frames(2);
        assertEquals(RaceScene.modeVersus, RaceScene.mode);
        assertEquals(1, RaceScene.aiCars.length);
    }

    /** Two laps ahead of the opponent, to the PvP settlement page. */
    private void winBattle() throws Exception {
        game.placeToFinish(true);
        // The first placement carries the player over the line to lap 1. The second one, made once
        // that lap is counted, finishes the race.
        game.until(() -> RaceScene.playerCar.getRoundIndex() == 1, 300);
        game.placeToFinish(true);
        assertTrue(settled(3));
        // Up to 20 more frames are allowed for RaceScene.settled once the result page is up.
        assertTrue(game.until(() -> RaceScene.settled, 20));
    }

    @Test
    public void aLaterBattleRacesTheServersOpponentAndSettlesOnThePvpPage() throws Exception {
        // With one battle already reported, the battle is the regular kind (gameType 2). Winning
        // it brings the count to 2.
        battle(1);
        assertEquals(2, Settings.gameType);
        game.toGo();
        winBattle();
        game.frames(30);
        assertTrue(game.drew("carr_PVP_jiesuan_shengli_yuan.png"));
        assertEquals(2, GamePayHelper.getBattles());
        game.tap(392, 409);
        assertEquals(0, GameGLView.sceneIndex);
        assertEquals(23, GameConfig2.gameState);
    }

    @Test
    public void theFirstBattleTeachesTheSkillsStepByStep() throws Exception {
        // With no battle reported, the battle is the skill tutorial (gameType 1). Its steps show
        // up as RaceScene.sceneId 32, 34, 36, 38, 310, 315 and 318, with gameMode 5 while a step
        // waits for taps.
        battle(0);
        assertEquals(1, Settings.gameType);
        game.toGo();
        assertTrue(game.until(() -> RaceScene.sceneId == 32 && RaceScene.gameMode == 5, 300));
        // A tap at 100,100 alone leaves scene 32; the tap at 470,315 must come first.
        game.tap(100, 100);
        assertEquals(32, RaceScene.sceneId);
        game.tap(470, 315);
        game.tap(100, 100);
        assertEquals(34, RaceScene.sceneId);
        assertEquals(1, RaceScene.gameMode);
        assertTrue(game.until(() -> RaceScene.sceneId == 36, 120));
        // Moving the scene start 3000 ms back makes a timed step count as elapsed without drawing
        // about 190 frames (3000 / 16 ≈ 188).
        RaceScene.sceneStartTime -= 3000;
        assertTrue(game.until(() -> RaceScene.gameMode == 5, 5));
        game.tap(470, 315);
        game.tap(470, 315);
        assertEquals(38, RaceScene.sceneId);
        RaceScene.sceneStartTime -= 3000;
        game.tap(100, 100);
        game.tap(40, 200);
        assertEquals(310, RaceScene.sceneId);
        assertEquals(1, RaceScene.gameMode);
        // 21000 ms back saves about 1300 frames at 16 ms each.
        RaceScene.sceneStartTime -= 21000;
        assertTrue(game.until(() -> RaceScene.sceneId == 315 && RaceScene.gameMode == 5, 5));
        game.tap(470, 315);
        game.tap(100, 100);
        game.tap(100, 100);
        assertEquals(318, RaceScene.sceneId);
        assertEquals(1, RaceScene.gameMode);
        winBattle();
        assertEquals(1, GamePayHelper.getBattles());
        game.tap(392, 409);
        game.tap(600, 240);
        assertEquals(2, Settings.gameType);
    }

    @Test
    public void aFirstStartIsTheTutorialWhichTeachesTheSkillsAndGoesOnToLevelOne() throws Exception {
        // With no saved level the game starts the tutorial (gameType 0), whose guide runs from
        // step 20 to step 27.
        game = new GameHarness();
        game.toRace();
        assertEquals(0, Settings.gameType);
        assertTrue(game.until(() -> RaceScene.gameMode == 5 && GameConfig2.guideStep == 20, 300));
        game.frames(40);
        game.tap(412, 411);
        assertTrue(game.until(() -> GameConfig2.guideStep == 21 && RaceScene.gameMode == 1, 100));
        // Each placement at node 252, 272, 692 or 962 carries the player to the next guide point.
        // The taps at 80,305 and 740,305 are the item buttons that the other tests use.
        RaceScene.playerCar.placeAt(252f, 0f, 0f);
        assertTrue(game.until(() -> GameConfig2.guideStep == 22, 20));
        RaceScene.playerCar.placeAt(272f, 0f, 0f);
        assertTrue(game.until(() -> GameConfig2.guideStep == 23, 100));
        RaceScene.playerCar.placeAt(692f, 0f, 0f);
        assertTrue(game.until(() -> GameConfig2.guideStep == 24 && RaceScene.gameMode == 5, 20));
        game.frames(40);
        game.tap(80, 305);
        assertTrue(game.until(() -> GameConfig2.guideStep == 25 && RaceScene.gameMode == 1, 100));
        RaceScene.playerCar.placeAt(962f, 0f, 0f);
        assertTrue(game.until(() -> GameConfig2.guideStep == 26 && RaceScene.gameMode == 5, 20));
        game.frames(40);
        game.tap(740, 305);
        assertTrue(game.until(() -> GameConfig2.guideStep == 27 && RaceScene.gameMode == 1, 100));
        game.placeToFinish(true);
        assertTrue(settled(3));
        game.frames(10);
        // 609,409 leaves the result for the hall. The tutorial's win stores level 1, and a tap on
        // the hall's left half starts level 1 as a regular race (gameType 2).
        game.tap(609, 409);
        assertEquals(0, GameGLView.sceneIndex);
        game.frames(2);
        assertEquals(1, Preferences.getInt("level", 0));
        game.tap(200, 240);
        assertEquals(1, Settings.levelIndex);
        assertEquals(2, Settings.gameType);
    }
}
