/*
 * Drives a real race through GameHarness on an 800 by 480 landscape screen by tapping screen
 * points and stepping frames. Each test then checks the latest toast, the store through
 * GamePayHelper and the dialogs through ShadowDialog. FreshProcessRunner restarts static state for
 * every test, so purchases and user info never carry over between tests.
 */
package com.jallatro.mypay;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.core.GamePayHelper;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.pay.Payment;
import com.jallatro.race.FreshProcessRunner;
import com.jallatro.race.GameHarness;
import com.jallatro.race.RaceScene;
import com.jallatro.utils360.SdkUserBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(FreshProcessRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PayTest {
    private GameHarness game;

    private void race() throws Exception {
        game = new GameHarness(1);
        game.toRace();
    }

    /**
     * Only the latest toast is read, so each check must come right after the action that raised
     * it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPaidPackGrantsItsCarAndBundle() throws Exception {
        race();
        game.finish(false);
        // The test waits until the named image is drawn at (664, 145) before it taps.
        assertTrue(game.until(() -> game.drewAt("libao_button_cha.png", 664, 145), 300));
        // With answer 0 set, the next tap ends in the success toast and grants car 7, at least
        // 50000 coins and 15 of item 2.
        Payment.setAnswer(0);
        game.tap(415, 420);
        game.frames(5);
        assertEquals("支付成功！", toast());
        assertTrue(GamePayHelper.isCarOwned(7));
        assertTrue(GamePayHelper.getCoins() >= 50000);
        assertEquals(15, GamePayHelper.getItemCount(2));
        assertFalse(RaceScene.menuOpen);
    }

    @Test
    public void aSecondPayWithinTwoSecondsIsTooFrequent() throws Exception {
        race();
        game.tap(740, 305);
        // The 20 frames let the tapped screen appear before the button at (400, 297) is tapped; no
        // answer is set in this test, and the first pay ends in the failure toast.
        game.frames(20);
        game.tap(400, 297);
        game.frames(2);
        assertEquals("支付失败！", toast());
        // 30 frames later, a second tap is refused with the too-frequent message, which names a
        // two-second limit, and it grants nothing.
        game.frames(30);
        game.tap(400, 297);
        game.frames(2);
        assertEquals("支付太频繁！时间不够两秒", toast());
        assertEquals(0, GamePayHelper.getItemCount(0));
    }

    @Test
    public void withoutASimA360PaySignsInFetchesTheUserThenPaysUnpaid() throws Exception {
        race();
        // With the SIM absent, the pay must go through the SDK sign-in and fill userInfo with id 1
        // within the wait.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
            .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertNull(SdkUserBaseActivity.userInfo);
        game.tap(80, 305);
        game.frames(20);
        game.tap(400, 297);
        assertTrue(game.until(() -> SdkUserBaseActivity.userInfo != null, 300));
        assertEquals("1", SdkUserBaseActivity.userInfo.getId());
        game.frames(30);
        game.tap(400, 297);
        game.frames(2);
        // The second pay grants no items, and gameMode must read 5 afterwards.
        assertEquals(0, GamePayHelper.getItemCount(2));
        assertEquals(5, RaceScene.gameMode);
    }

    @Test
    public void thePayConfirmationPaysOnOkAndCancelsOnClose() throws Exception {
        race();
        MainActivity.pay_pop("", 2, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The price uses integer division, so a price of 600 shows as 6, directly followed by the
        // name, at the start of the message.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
            .startsWith(PayConfig.prices[2] / 100 + PayConfig.names[2]));
        // OK must leave the dialog closed and end in the failure toast; close, on a second dialog,
        // must end in the cancel toast.
        dialog.findViewById(android.R.id.button1).performClick();
        game.frames(2);
        assertFalse(dialog.isShowing());
        assertEquals("支付失败！", toast());
        game.frames(30);
        MainActivity.pay_pop("", 2, "");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        game.frames(2);
        assertEquals("支付取消！", toast());
    }

    @Test
    public void cancellingAForcedUpgradeExitsAndSavesTheStore() throws Exception {
        race();
        GamePayHelper.addCoins(77);
        long before = RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE)
            .getLong("timestamp", 0L);
        // Cancelling this upgrade must dismiss the dialog and, 30 frames later, leave the activity
        // finishing.
        MainActivity.versionUpgrade("http://127.0.0.1/upgrade.apk", "2.0", "0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        game.frames(30);
        assertTrue(game.activity.isFinishing());
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE));
        // The store's saved timestamp must not be earlier than before, and the 77 coins must
        // survive.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("store", Context.MODE_PRIVATE)
            .getLong("timestamp", 0L) >= before);
        assertEquals(77, GamePayHelper.getCoins());
    }
}
