/*
 * Runs a level-1 race with a chosen coin balance added to the store, then works the in-race
 * panels. These are pause, the empty-item purchase dialogs with their coin or payment paths, the
 * lottery and settlement after a win, and the pack dialogs after a loss. Taps are points on the
 * 800x480 surface. Store values are written to the "store" shared preferences before the harness
 * is built when a test needs them at startup.
 */
package com.jallatro.race;

import android.content.Context;

import com.core.GamePayHelper;
import com.jallatro.pay.Payment;
import com.jallatro.prefs.Preferences;
import com.jallatro.tools.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PanelTest {
    private GameHarness game;

    /**
     * The coins are added after the harness exists but before the race loads, so purchase dialogs
     * in the race see them.
     */
    private void race(int coins) throws Exception {
        game = new GameHarness(1);
        GamePayHelper.getInstance();
        GamePayHelper.addCoins(coins);
        game.toRace();
    }

    @Test
    public void pauseSavesItsTogglesAndContinueResumes() throws Exception {
        race(0);
        // 760,40 opens the pause panel (gameMode 5).
        game.tap(760, 40);
        assertEquals(5, RaceScene.gameMode);
        assertTrue(game.until(() -> game.drew("car_button_juxu.png"), 60));
        // The two taps turn music off and switch to control mode 1. Both changes are saved at
        // once, under "musicOn" and "Is_ZhongliPre".
        game.tap(310, 210);
        game.tap(588, 290);
        assertFalse(Settings.musicOn);
        assertFalse(Preferences.getBoolean("musicOn", true));
        assertEquals(1, Settings.controlMode);
        assertTrue(Preferences.getBoolean("Is_ZhongliPre", false));
        game.tap(579, 382);
        assertTrue(game.until(() -> RaceScene.gameMode == 1, 60));
    }

    @Test
    public void pauseRestartsTheRaceOrReturnsToTheHall() throws Exception {
        race(0);
        game.frames(60);
        game.key(4);
        game.frames(20);
        // 406,382 restarts the race: two frames later the countdown is running again and the
        // distance is back to 0.
        game.tap(406, 382);
        game.frames(2);
        assertTrue(RaceScene.countdownTick < 0);
        assertEquals(0, RaceScene.playerCar.getDistanceInt());
        game.toGo();
        game.frames(10);
        game.key(4);
        game.frames(20);
        game.tap(232, 382);
        assertEquals(0, GameGLView.sceneIndex);
    }

    @Test
    public void anEmptyItemOffersTenForTwoHundredCoins() throws Exception {
        // With 300 coins, buying ten of item 0 for 200 leaves 100. The purchase also sets
        // freeTryLeft to 10 and resumes the race.
        race(300);
        game.tap(740, 305);
        assertEquals(5, RaceScene.gameMode);
        game.frames(20);
        game.tap(400, 297);
        assertEquals(10, GamePayHelper.getItemCount(0));
        assertEquals(100, GamePayHelper.getCoins());
        assertEquals(10, RaceScene.freeTryLeft);
        assertEquals(1, RaceScene.gameMode);
    }

    @Test
    public void shortOfCoinsTheUnpaidPaymentGrantsNothingAndTheDialogCloses() throws Exception {
        // With 0 coins, the confirm goes through the payment, which fails here. The toast shows,
        // nothing is granted and the dialog stays open (gameMode 5) until 625,140 closes it.
        race(0);
        game.tap(615, 430);
        game.frames(20);
        game.tap(400, 297);
        game.frames(5);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, GamePayHelper.getItemCount(1));
        assertEquals(5, RaceScene.gameMode);
        game.tap(625, 140);
        assertEquals(1, RaceScene.gameMode);
    }

    @Test
    public void aPaidPaymentGrantsTheItemsAndResumesTheRace() throws Exception {
        race(0);
        paidBoosts();
    }

    @Test
    public void withBothServerPayLevelsZeroAPaidPaymentStillGrantsTheItems() throws Exception {
        // commit writes synchronously, so the two values are stored before the harness starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE).edit()
            .putInt("minPayLevel", 0).putInt("maxPayLevel", 0).commit();
        race(0);
        paidBoosts();
    }

    /** Buys the empty boost with a paid payment: ten boosts, and the race goes on. */
    private void paidBoosts() throws Exception {
        // Payment answer 0 is the paid outcome these tests rely on. The boost button at 80,305
        // opens the empty boost's offer.
        Payment.setAnswer(0);
        game.tap(80, 305);
        game.frames(20);
        game.tap(400, 297);
        game.frames(5);
        assertEquals(10, GamePayHelper.getItemCount(2));
        assertEquals(10, RaceScene.boostCount);
        assertEquals(1, RaceScene.gameMode);
    }

    @Test
    public void theFreeLotteryDrawPutsThePrizesInTheStore() throws Exception {
        race(0);
        game.finish(true);
        // The coin count is taken after the win's reward. The free draw must then raise the total
        // of all store counts above it.
        int coins = GamePayHelper.getCoins();
        // The taps move RaceScene.action to 5, then 3, then make the free draw. 387,419 goes on to
        // the settlement, which offers the next stage.
        game.tap(392, 409);
        assertEquals(5, RaceScene.action);
        game.tap(646, 119);
        assertEquals(3, RaceScene.action);
        game.tap(148, 168);
        game.frames(200);
        game.tap(530, 426);
        assertTrue(GamePayHelper.getCoins() + GamePayHelper.getDiamonds() + GamePayHelper.getParts()
            + GamePayHelper.getItemCount(0) + GamePayHelper.getItemCount(1) + GamePayHelper.getItemCount(2) > coins);
        game.frames(60);
        game.tap(387, 419);
        assertTrue(RaceScene.inSettlement);
        assertTrue(game.until(() -> game.drew("car_jiesuan_button_xiayiguan.png"), 5));
    }

    @Test
    public void nextStageRacesTheNextLevelWithTheItemPackTheFirstWinBrings() throws Exception {
        race(0);
        game.wonToSettlement();
        assertTrue(RaceScene.inSettlement);
        int level = Settings.levelIndex;
        // 609,409 is next stage: the level index rises by one, the countdown restarts and the
        // first-win item pack is offered.
        game.tap(609, 409);
        game.frames(3);
        assertEquals(level + 1, Settings.levelIndex);
        assertTrue(RaceScene.countdownTick < 0);
        assertTrue(game.until(() -> RaceScene.gameMenu && RaceScene.action == 1, 100));
    }

    @Test
    public void afterTheFirstWinTheRaceStartsWithAnItemPackSoldForCoins() throws Exception {
        // Progress 1 and 600 coins are stored before startup. The race then opens with the item
        // pack offered; buying it at 495,354 leaves 100 coins and ten of item 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE).edit()
            .putInt("progress", 1).putInt("coins", 600).commit();
        game = new GameHarness(1);
        assertTrue(game.until(() -> RaceScene.gameMenu && RaceScene.action == 1, 100));
        assertEquals(5, RaceScene.gameMode);
        game.tap(495, 354);
        assertEquals(100, GamePayHelper.getCoins());
        assertEquals(10, GamePayHelper.getItemCount(2));
        assertEquals(1, RaceScene.gameMode);
    }

    @Test
    public void afterTheFirstLossTheTrialCarIsLentForARetry() throws Exception {
        race(0);
        game.finish(false);
        assertTrue(RaceScene.menuOpen);
        assertTrue(game.until(() -> game.drewAt("libao_button_cha.png", 664, 145), 300));
        // 415,420 tries to buy the trial-car pack with no payment answer set, which fails. 679,160
        // closes the pack and brings up a confirm dialog, and 400,297 restarts the race.
        game.tap(415, 420);
        game.frames(5);
        assertEquals("支付失败！", ShadowToast.getTextOfLatestToast());
        game.tap(679, 160);
        game.frames(5);
        assertTrue(game.drew("car_tongyongtanchuang_button_queding.png"));
        game.tap(400, 297);
        game.frames(2);
        assertTrue(RaceScene.countdownTick < 0);
    }

    /** A loss once the trial-car offer is taken: its pack dialog and the car pack closed. */
    private void lostWithPacksClosed() throws Exception {
        race(0);
        // Unlock state 3 is set before the loss, so the loss shows the pack dialog that 679,160
        // closes (action 2) and then the car pack that 659,134 closes.
        GamePayHelper.setUnlockState(3);
        game.finish(false);
        assertTrue(game.until(() -> game.drewAt("libao_button_cha.png", 664, 145), 300));
        game.tap(679, 160);
        assertFalse(RaceScene.menuOpen);
        assertEquals(2, RaceScene.action);
        game.tap(659, 134);
        assertFalse(RaceScene.gameMenu);
    }

    @Test
    public void afterALossPlayAgainRestartsTheRace() throws Exception {
        lostWithPacksClosed();
        // 609,409 plays again and 405,409 in the next test goes to the hall. Both start from the
        // same closed packs.
        game.tap(609, 409);
        game.frames(2);
        assertTrue(RaceScene.countdownTick < 0);
    }

    @Test
    public void afterALossModifyLeavesForTheHall() throws Exception {
        lostWithPacksClosed();
        game.tap(405, 409);
        assertEquals(0, GameGLView.sceneIndex);
    }

    @Test
    public void aPackDialogsCustomerServiceOpensAndCloses() throws Exception {
        race(0);
        game.finish(false);
        assertTrue(game.until(() -> game.drewAt("libao_button_cha.png", 664, 145), 300));
        // 170,424 opens customer service (action 4) from the pack dialog; its own close at 718,130
        // clears the menu.
        game.tap(170, 424);
        assertFalse(RaceScene.menuOpen);
        assertEquals(4, RaceScene.action);
        game.frames(5);
        assertTrue(game.drew("libao_button_cha.png"));
        game.tap(718, 130);
        assertFalse(RaceScene.gameMenu);
    }
}
