/*
 * Runs level-1 races and checks the race mechanics by placing karts on track nodes and reading
 * RaceScene after a few frames. The mechanics are rank and lap counting, arrow and tilt steering,
 * the slow motion after a ram, boosts and missile attacks. race() stops when the karts go, without
 * toRace's extra frames, so each test starts from the same moment.
 */
package com.jallatro.race;

import com.core.GamePayHelper;
import com.jallatro.model.Kart;
import com.jallatro.tools.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RaceTest {
    private GameHarness game;

    private void race() throws Exception {
        game = new GameHarness(1);
        game.frames(2);
        game.toGo();
    }

    private static int lastNode() {
        // The highest node index, one below nodeCount.
        return RaceScene.playerCar.track.nodeCount - 1;
    }

    @Test
    public void aRaceWonInTheTopThreeIsSettledWithStarsAndCoins() throws Exception {
        race();
        game.placeToFinish(true);
        assertTrue(game.until(() -> game.drew("shengli_yuan.png"), 900));
        assertTrue(game.until(() -> RaceScene.gameMode == 3 && RaceScene.cameraMode <= 0, 900));
        game.frames(10);
        assertEquals(1, RaceScene.baseCount);
        assertTrue(game.drew("jiesuan2_star1.png"));
        assertTrue(GamePayHelper.getCoins() > 0);
        assertTrue(game.drew("jiesuan_button_jixu.png"));
    }

    @Test
    public void aRaceFinishedBehindTheTopThreeIsLost() throws Exception {
        race();
        game.placeToFinish(false);
        assertTrue(game.until(() -> game.drew("shibai_yuan.png"), 900));
        assertTrue(game.until(() -> RaceScene.gameMode == 2 && RaceScene.cameraMode <= 0, 900));
        assertTrue(RaceScene.baseCount > 3);
    }

    @Test
    public void theRankAndTheLapFollowTheKartsOnTheTrack() throws Exception {
        race();
        // The items laid on the track leave its nodes where they lie (the track is level).
        for (int i = 0; i <= lastNode(); i++) {
            // Every node's height must equal node 0's within 1e-4.
            assertEquals(RaceScene.playerCar.track.get(0).point.y, RaceScene.playerCar.track.get(i).point.y, 1e-4f);
        }
        // At the start the player ranks 8th.
        assertEquals(8, RaceScene.baseCount);
        for (Kart ai : RaceScene.aiCars) {
            ai.placeAt(0f, 0f, 0f);
        }
        // With every opponent at node 0 except one at 400 (side 5), the player at 300 ranks 2nd.
        RaceScene.aiCars[0].placeAt(400f, 5f, 0f);
        RaceScene.playerCar.placeAt(300f, 0f, 0f);
        game.frames(5);
        assertEquals(2, RaceScene.baseCount);
        assertEquals(0, RaceScene.playerCar.getRoundIndex());
        // From two nodes before the last node, 20 frames carry the player over the line to lap 1.
        // That puts it ahead of every opponent still on lap 0.
        RaceScene.playerCar.placeAt(lastNode() - 2, 0f, 0f);
        game.frames(20);
        assertEquals(1, RaceScene.playerCar.getRoundIndex());
        assertEquals(1, RaceScene.baseCount);
    }

    @Test
    public void theArrowsAndTheTiltSteer() throws Exception {
        race();
        for (Kart ai : RaceScene.aiCars) {
            ai.placeAt(1000f, 0f, 0f);
        }
        // Holding the right arrow at 750,410 for 20 frames makes the offset negative, below -1.
        // Holding the left arrow at 70,410 for 40 frames moves it more than 2 the other way.
        game.hold(750, 410, 20);
        float right = RaceScene.playerCar.lateralOffset;
        assertTrue(right < -1f);
        game.hold(70, 410, 40);
        assertTrue(RaceScene.playerCar.lateralOffset > right + 2f);

        // 635,45 switches to tilt steering (control mode 1). Thirty readings of (0, 6, 7), one per
        // frame, then move the offset more than 1 toward the right.
        game.tap(635, 45);
        assertEquals(1, Settings.controlMode);
        float before = RaceScene.playerCar.lateralOffset;
        for (int i = 0; i < 30; i++) {
            game.tilt(0f, 6f, 7f);
        }
        assertTrue(RaceScene.playerCar.lateralOffset < before - 1f);
    }

    @Test
    public void aRamSlowsTheRaceForTheStuntAndItsEndGivesTheSpeedsBack() throws Exception {
        race();
        game.frames(60);
        for (Kart ai : RaceScene.aiCars) {
            ai.placeAt(1000f, 0f, 0f);
        }
        float speed = RaceScene.playerCar.getSpeed();
        // An opponent one node ahead of the player causes the ram. Within two frames the wheelie
        // starts and the speed drops below 20% of its value before.
        RaceScene.playerCar.placeAt(300f, 0f, 0f);
        RaceScene.aiCars[0].placeAt(301f, 0f, 0f);
        game.frames(2);
        assertTrue(RaceScene.frontWheelie);
        assertTrue(RaceScene.playerCar.getSpeed() < speed * 0.2f);
        // A second ram while the slow motion lasts.
        game.frames(20);
        // The second ram falls inside the slow motion. Once the wheelie ends, the speed must be
        // back above 80% of its value before.
        RaceScene.playerCar.placeAt(400f, 0f, 0f);
        RaceScene.aiCars[1].placeAt(401f, 0f, 0f);
        assertTrue(game.until(() -> !RaceScene.frontWheelie, 300));
        assertTrue(RaceScene.playerCar.getSpeed() > speed * 0.8f);
    }

    @Test
    public void aBoostUsesOneAndSpeedsTheKartUp() throws Exception {
        game = new GameHarness(1);
        GamePayHelper.getInstance();
        // The boosts are added before any frame, so the race loads with two. The boost tap uses
        // one of them and leaves more than 1.3 times the speed 60 frames later.
        GamePayHelper.addBoosts(2);
        game.frames(2);
        game.toGo();
        game.frames(30);
        float speed = RaceScene.playerCar.getSpeed();
        game.tap(80, 305);
        game.frames(60);
        assertEquals(1, GamePayHelper.getItemCount(2));
        assertEquals(1, RaceScene.boostCount);
        assertTrue(RaceScene.playerCar.getSpeed() > speed * 1.3f);
    }

    @Test
    public void eachAttackTapFiresAMissileAtTheOpponentAhead() throws Exception {
        game = new GameHarness(1);
        GamePayHelper.getInstance();
        GamePayHelper.addWeapons(3);
        GamePayHelper.addMissiles(1);
        game.frames(2);
        game.toGo();
        Kart target = RaceScene.aiCars[0];
        for (Kart ai : RaceScene.aiCars) {
            // The target sits 30 nodes ahead of the player, at side 4; every other opponent is
            // 1000 away.
            ai.placeAt(ai == target ? 60f : 1000f, 4f, 0f);
        }
        RaceScene.playerCar.placeAt(30f, 0f, 0f);
        game.frames(2);
        game.tap(615, 430);
        // A hit shows as hitMark or a running stateTimer on the target. Each attack uses one of
        // item 1, so three become two.
        assertTrue(game.until(() -> target.hitMark || target.stateTimer > 0, 300));
        assertEquals(2, GamePayHelper.getItemCount(1));
        // A lean between the two: the second throw starts from its own first frame.
        game.hold(750, 410, 10);
        game.tap(615, 430);
        assertTrue(game.until(() -> RaceScene.hitCount3 == 2, 300));
        assertEquals(1, GamePayHelper.getItemCount(1));
        // A throw cut short by the missile's pose; then, with no opponent ahead in reach, the
        // attack fires nothing and keeps its last one.
        RaceScene.playerCar.placeAt(30f, 0f, 0f);
        RaceScene.aiCars[1].placeAt(60f, 4f, 0f);
        game.frames(2);
        // This attack is followed at once by the item tap at 740,305 before 100 frames run.
        // Afterwards the count stays at 1.
        game.tap(615, 430);
        game.tap(740, 305);
        game.frames(100);
        for (Kart ai : RaceScene.aiCars) {
            ai.placeAt(1000f, 4f, 0f);
        }
        game.frames(2);
        // With every opponent 1000 away, the attack leaves both the count and hitCount3 unchanged.
        game.tap(615, 430);
        game.frames(100);
        assertEquals(1, GamePayHelper.getItemCount(1));
        assertEquals(2, RaceScene.hitCount3);
    }
}
