package com.jallatro.race;

import android.content.Context;

import com.core.GamePayHelper;
import com.jallatro.model.Kart;
import com.jallatro.tools.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The race of each level of the level list, started as the saved level: 0 the tutorial, 2 to 6 the modes. */
@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ModesTest {
    private GameHarness game;

    private void race(int level) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putInt("level", level).commit();
        game = new GameHarness();
        game.toRace();
    }

    private boolean settled(int gameMode) throws Exception {
        boolean settled = game.until(() -> RaceScene.gameMode == gameMode && RaceScene.cameraMode <= 0, 1200);
        game.frames(10);
        return settled;
    }

    /** The player on the first straight, in the road's middle, and the time up. */
    private void timeUp() {
        RaceScene.playerCar.placeAt(50f, 0f, 0f);
    }

    @Test
    public void aTimeTrialLapInTimeWinsWithStarsByTheTimeLeft() throws Exception {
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
        RaceScene.deadlineTime = RaceScene.elapsedTime;
        assertTrue(game.until(() -> ResultScreen.show, 300));
        assertEquals(5, RaceScene.gameMode);
        game.frames(40);
        game.tap(400, 297);
        assertTrue(settled(2));
    }

    @Test
    public void aBossChaseWinsOnceTheChaseDistanceIsDriven() throws Exception {
        race(3);
        assertEquals(2, RaceScene.raceType);
        assertEquals(1, RaceScene.aiCars.length);
        assertTrue(game.drew("car_shouling.png"));
        RaceScene.targetDistance = GarageScreen.distance + 5;
        assertTrue(settled(3));
        assertTrue(RaceScene.baseCount >= 1 && RaceScene.baseCount <= 3);
    }

    @Test
    public void aDestructionRaceWinsWithEnoughKnockOutsWhenTheTimeIsUp() throws Exception {
        race(4);
        assertEquals(3, RaceScene.raceType);
        GameConfig.setKnockCount(RaceScene.goalTime);
        RaceScene.finishTime = RaceScene.elapsedTime;
        assertTrue(settled(3));
        assertEquals(3, RaceScene.baseCount);
    }

    @Test
    public void aDestructionRaceShortOfKnockOutsFails() throws Exception {
        race(4);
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
            ai.placeAt(200f, 0f, 0f);
        }
        RaceScene.aiCars[3].placeAt(100f, 0f, 0f);
        RaceScene.playerCar.placeAt(150f, 0f, 0f);
        RaceScene.nextSpawnTime = RaceScene.elapsedTime;
        game.frames(5);
        assertFalse(RaceScene.aiCars[3].active);
        for (Kart ai : RaceScene.aiCars) {
            ai.placeAt(200f, 0f, 0f);
        }
        RaceScene.playerCar.placeAt(150f, 0f, 0f);
        RaceScene.nextSpawnTime = RaceScene.elapsedTime;
        assertTrue(settled(2));
    }

    @Test
    public void aBattleFromTheHallRacesTheServersOpponent() throws Exception {
        race(1);
        game.key(4);
        game.frames(20);
        game.tap(232, 382);
        game.tap(600, 240);
        game.frames(2);
        assertEquals(RaceScene.modeVersus, RaceScene.mode);
        assertEquals(1, RaceScene.aiCars.length);
        game.toGo();
        game.placeToFinish(true);
        game.until(() -> RaceScene.playerCar.getRoundIndex() == 1, 300);
        game.placeToFinish(true);
        assertTrue(settled(3));
        assertTrue(GamePayHelper.getCoins() > 0);
    }

    @Test
    public void theTutorialTeachesSteeringTheAttackTheBoostAndTheMissile() throws Exception {
        race(0);
        assertEquals(0, Settings.gameType);
        assertTrue(game.until(() -> RaceScene.gameMode == 5 && GameConfig2.guideStep == 20, 300));
        game.frames(40);
        game.tap(412, 411);
        assertTrue(game.until(() -> GameConfig2.guideStep == 21 && RaceScene.gameMode == 1, 100));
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
        game.tap(609, 409);
        assertEquals(0, GameGLView.sceneIndex);
    }
}
