package com.jallatro.race;

import android.os.Handler;
import android.util.Log;

import com.game.PayFactory;
import com.game.PayStatReporter;
import com.game.data.CarSelector;
import com.game.data.ItemFactory;
import com.game.data.ShopCatalog;
import com.game.model.level.LevelInfo;
import com.qihoo.stat.QHStatDo;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.audio.SoundPlayer;
import com.jallatro.debug.DebugLog;
import com.jallatro.model.Kart;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.mypay.PayManager;
import com.jallatro.mypay.PayResultHandler;
import com.jallatro.storage.Preferences;
import com.jallatro.tools.Settings;
import java.util.ArrayList;
import java.util.List;

// Touch handling for the race screens, menus, dialogs and payment prompts.
public class RaceScene extends BaseScreen
{
    /**
     * Race state that is cleared together at the top of handleTouch once finished is set.
     */
    public static float lean;
    public static boolean finished;
    public static float fadeLevel;
    public static int levelCount;
    /**
     * Reset along with lean, fadeLevel and levelCount on the first touch after finished.
     */
    private static float bgScale;

    // Player car
    public static Kart playerCar;

    // Track world
    public static World world;

    public static int mode;
    public static int raceType;

    /**
     * Label passed through to the purchase analytics events in the item-shortage prompt.
     */
    public static String pendingText = "";
    public static int pendingAction = 0;
    public static boolean retryPending = false;
    public static boolean fullView = false;
    public static int gameMode = 0;
    public static boolean raceRunning = false;

    // Mode identifiers
    public static int modeSingle = 1;
    /**
     * Compared with mode; career races with raceType 0 hand every touch to ShopScreen.
     */
    public static int modeCareer = 2;

    /**
     * Cleared on every touch before any routing, so no steer flag carries over from a previous
     * touch.
     */
    static boolean touchLeft = false;
    static boolean touchRight = false;

    // Item counts
    public static int freeTryLeft = 0;
    public static int pendingKills = 0;
    public static int boostCount = 0;

    public static boolean button1Down = false;
    public static boolean button2Down = false;
    public static boolean button3Down = false;
    public static boolean button4Down = false;
    public static boolean showLuxuryPackage = false;
    public static boolean button5Down = false;

    // Button positions
    public static int buttonDX = 725;
    public static int buttonDY = 5;
    public static int musicX = 180;
    public static int musicY = 10;
    public static int buttonX2 = 600;
    public static int buttonY2 = 10;

    public static boolean gameActive = false;
    public static boolean panelClosing = false;
    public static boolean inSettlement = false;

    public static int menuButtonX = 112;
    public static int menuButtonY = 382;
    public static boolean menuPressed = false;

    /**
     * Origin of the card grid. Cards are 123 wide and 136 tall, placed on a 128 by 134 pitch, five
     * per row in two rows.
     */
    static int cardStartX = 87;
    static int cardStartY = 100;
    /**
     * -1 means no card was hit. Otherwise it is a 0 to 9 index, row * 5 + column.
     */
    static int selectedCard = -1;
    /**
     * 0 shows the card grid, 5 the draw confirmation and 6 the outcome page. Only these values are
     * handled.
     */
    public static int pageIndex = 0;
    public static List prizeList = new ArrayList<>();

    public static int closeX = 653;
    public static int closeY = 8;
    public static boolean closePressed = false;

    public static boolean endRequested = false;
    public static int itemType = 0;
    public static int payMode = 0;
    public static boolean menuOpen = false;
    public static int dialogMode = 0;
    public static boolean unlockPending = false;

    protected static int buttonY3 = 379;
    protected static int buttonX3 = 132;

    public static int action = 0;
    public static boolean gameMenu = false;

    public static int panelX = 160;
    public static int dialogY = 120;
    public static int bodyHeight = 60;

    public static int buttonX4 = 0;
    public static int buttonY4 = 0;
    public static int buyButtonX = 0;
    public static int buyButtonY = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    public static boolean okPressed = false;
    public static boolean closePressed2 = false;
    public static boolean button3Hover = false;

    /**
     * Drops by 50 per touch on the result screen, and result buttons respond only once it is no
     * longer positive. From 280 that takes six touches: 280, 230, 180, 130, 80, 30, then -20.
     */
    public static int cameraMode = 280;

    // Pause menu
    public static boolean bonusOpen;
    public static int musicBtnX;
    public static int musicBtnY;
    public static int musicBtnX2;
    public static int musicBtnY2;
    public static int vibrateBtnX;
    public static int vibrateBtnY;
    public static int sliderBtnX;
    public static int sliderBtnY;
    public static boolean homePressed;
    public static int exitBtnX;
    public static int exitBtnY;
    public static boolean hover2;
    public static int hoverX2;
    public static int hoverY2;
    public static boolean continuePressed;
    public static int continueX;
    public static int continueY;

    public static int buyX;
    public static int buyY;
    public static boolean buyPressed;
    public static int closeX2;
    public static int closeY2;
    public static boolean closeHeld;
    /**
     * Set to -480 whenever a slide-in panel is dismissed.
     */
    public static int panelSlide;

    // Handler
    public static Handler uiHandler;
    /**
     * Posted on uiHandler with a 10 ms delay after a tutorial result returns to the menu, so
     * uiHandler must be set before those paths run.
     */
    public static Runnable hideTask;

    /**
     * Handles one touch at screen coordinates. Layers are tried in a fixed priority: the pay
     * dialog, then the open menu dialog, then the item-shortage prompt, then tutorial hints, then
     * the normal screens. Only the first active layer sees the touch. Button rectangles include
     * both edges everywhere except in the pay dialog.
     */
    public static void handleTouch(float touchX, float touchY)
    {
        // A finished race is reset here, before the touch is routed, so the touch acts on the
        // cleared state.
        if (finished)
        {
            finished = false;

            lean = 0f;
            bgScale = 0f;
            fadeLevel = 0f;
            levelCount = 0;

            gameActive = false;
        }

        touchLeft = false;
        touchRight = false;

        // Pay dialog tests use strict comparisons, so a touch exactly on a border misses. The
        // close box is 35 by 35 and the action button is 190 by 60.
        if (GameConfig2.payDialogShown)
        {
            if (touchX > GameConfig2.payDialogCloseX && touchY > GameConfig2.payDialogCloseY
                && touchX < GameConfig2.payDialogCloseX + 35 && touchY < GameConfig2.payDialogCloseY + 35)
            {
                GameConfig2.payDialogShown = false;
            }

            GameConfig2.payDialogClosePressed = false;

            // Type 1 pays for the item alone, while type 2 also sends count and price. Any other
            // type leaves the dialog open.
            if (touchX > GameConfig2.payDialogButtonX && touchY > GameConfig2.payDialogButtonY
                && touchX < GameConfig2.payDialogButtonX + 190 && touchY < GameConfig2.payDialogButtonY + 60)
            {
                if (GameConfig2.payDialogType == 1)
                {
                    PayManager.getInstance().startPay("", GameConfig2.payDialogItem);
                    GameConfig2.payDialogShown = false;
                }
                else if (GameConfig2.payDialogType == 2)
                {
                    PayManager.getInstance().startPay("", GameConfig2.payDialogItem, GameConfig2.payDialogCount, GameConfig2.payDialogPrice);
                    GameConfig2.payDialogShown = false;
                }

                GameConfig2.payDialogButtonPressed = false;
            }
            else
            {
                GameConfig2.payDialogButtonPressed = false;
            }
        }
        else if (menuOpen)
        {
            // fullView is the retry view that a closed unlock offer switches to. Confirming
            // reloads the current level's track and then the race.
            if (fullView)
            {
                if (touchX >= buttonX4 && touchX <= buttonX4 + 116
                    && touchY >= buttonY4 && touchY <= buttonY4 + 43)
                {
                    Analytics.logEvent("2", Analytics.retryConfirm, "", "0");
                    retryPending = true;
                    fullView = false;
                    menuOpen = false;
                    raceRunning = false;
                    // currentLevel must be non-null here. The track is loaded before loadRace so
                    // the race starts on it.
                    Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                    GameConfig2.loadRace(GameConfig2.raceSceneId);
                    okPressed = false;
                }
                else
                {
                    okPressed = false;
                }
            }
            else
            {
                // Hitting the menu button closes this dialog and opens game menu action 4, but the
                // dialogMode switch below still runs for the same touch.
                if (touchX >= menuButtonX && touchX <= menuButtonX + 116
                    && touchY >= menuButtonY && touchY <= menuButtonY + 56)
                {
                    closePressed2 = false;
                    menuOpen = false;
                    gameMenu = true;
                    action = 4;
                }

                menuPressed = false;

                // Each dialogMode has its own buy and close boxes, and the purchase arguments go
                // to PayManager as they stand. Closing sets action 2 and reopens the game menu
                // only when autoOpenMenu is set.
                switch (dialogMode)
                {
                    case 0:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            Analytics.logEvent("2", Analytics.packOneBuy, "", "0");
                            button3Hover = false;

                            PayManager.getInstance().payAmount(8, PayResultHandler.getInstance(), 19);
                        }
                        else
                        {
                            button3Hover = false;
                        }

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            closePressed2 = false;
                            menuOpen = false;

                            if (MainActivity.autoOpenMenu)
                            {
                                gameMenu = true;
                            }

                            action = 2;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    case 1:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            // With an unlock pending, the unlock state is set to 3 before the
                            // payment starts, whatever the payment result.
                            if (unlockPending)
                            {
                                PayFactory.getInstance();
                                PayFactory.setUnlockState(3);
                                Analytics.logEvent("2", Analytics.unlockPackBuy, "", "0");
                            }
                            else
                            {
                                Analytics.logEvent("2", Analytics.packTwoBuy, "", "0");
                            }

                            PayManager.getInstance().payAmount(9, PayResultHandler.getInstance(), 20);
                        }

                        button3Hover = false;

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            // Closing an unlock offer keeps the dialog open: menuOpen stays true,
                            // and fullView sends the next touch to the retry button.
                            if (unlockPending)
                            {
                                Analytics.logEvent("4", Analytics.unlockPackClose, "", "0");
                                PayFactory.getInstance();
                                PayFactory.setUnlockState(3);

                                fullView = true;
                            }
                            else
                            {
                                menuOpen = false;

                                if (MainActivity.autoOpenMenu)
                                {
                                    gameMenu = true;
                                }

                                action = 2;
                            }

                            closePressed2 = false;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    case 2:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            Analytics.logEvent("2", Analytics.luxuryPackBuy, "", "0");
                            PayManager.getInstance().payAmount(9, PayResultHandler.getInstance(), 21);
                        }

                        button3Hover = false;

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            closePressed2 = false;
                            menuOpen = false;

                            if (MainActivity.autoOpenMenu)
                            {
                                gameMenu = true;
                            }

                            action = 2;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    // This dialog uses the 116 by 43 OK box at buttonX4 instead of the wide buy
                    // box.
                    case 3:
                        if (touchX >= buttonX4 && touchX <= buttonX4 + 116
                            && touchY >= buttonY4 && touchY <= buttonY4 + 43)
                        {
                            Analytics.logEvent("2", Analytics.packThreeBuy, "", "0");
                            PayManager.getInstance().payAmount(13, PayResultHandler.getInstance(), 22);
                        }

                        okPressed = false;

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            closePressed2 = false;

                            menuOpen = false;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    case 4:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            Analytics.logEvent("2", Analytics.packFourBuy, "", "0");
                            PayManager.getInstance().payAmount(8, PayResultHandler.getInstance(), 26);
                        }

                        button3Hover = false;

                        // Unlike the other dialogs, closing this one leaves action and gameMenu
                        // unchanged.
                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            menuOpen = false;
                        }

                        closePressed2 = false;
                        break;

                    default:
                        break;
                }
            }
        }
        else if (endRequested)
        {
            // Item-shortage prompt. The OK box is 116 by 43 at buttonX4, and the close box is 30
            // by 30.
            if (touchX >= buttonX4 && touchX <= buttonX4 + 116
                && touchY >= buttonY4 && touchY <= buttonY4 + 43)
            {
                // payMode 1 grants 200 gold and resets payMode to 0, so the same touch also falls
                // into the coin-purchase branch below.
                if (payMode == 1)
                {
                    PayFactory.getInstance();
                    PayFactory.addGold(200);
                    payMode = 0;
                }

                if (payMode == 2)
                {
                    switch (itemType)
                    {
                        case 0:
                            PayManager.getInstance().payByAmount(2, PayResultHandler.getInstance(), 16);
                            break;

                        case 1:
                            PayManager.getInstance().payByAmount(2, PayResultHandler.getInstance(), 18);
                            break;

                        default:
                            break;
                    }
                }
                else
                {
                    // Each item costs 200 coins for 10 units. hasCoins is checked first, so the
                    // deduction never runs on a short balance; if the balance is short, a payment
                    // request is made instead. After granting, the cached count is refreshed from
                    // ItemFactory and play resumes with gameMode 1.
                    switch (itemType)
                    {
                        case 0:
                            if (GameConfig2.hasCoins(200))
                            {
                                PayFactory.getInstance();
                                PayFactory.addMissiles(10);
                                Analytics.logEvent("4", Analytics.missileBought, pendingText, "0");
                                PayFactory.getInstance();
                                PayFactory.addCoins(-200);
                                freeTryLeft = ItemFactory.getInstance().getCount(0);
                                endRequested = false;
                                gameMode = 1;

                                // The statistics call runs only when statEnabled is set.
                                if (MainActivity.statEnabled)
                                {
                                    QHStatDo.buy("导弹", 10, 200);
                                }
                            }
                            else
                            {
                                PayManager.getInstance().payByAmount(200, PayResultHandler.getInstance(), 16);
                            }
                            break;

                        case 1:
                            if (GameConfig2.hasCoins(200))
                            {
                                PayFactory.getInstance();
                                PayFactory.addArmor(10);
                                Analytics.logEvent("4", Analytics.itemBought, pendingText, "0");
                                PayFactory.getInstance();
                                PayFactory.addCoins(-200);
                                pendingKills = ItemFactory.getInstance().getCount(1);
                                endRequested = false;
                                gameMode = 1;

                                if (MainActivity.statEnabled)
                                {
                                    QHStatDo.buy("武装", 10, 200);
                                }
                            }
                            else
                            {
                                PayManager.getInstance().payByAmount(200, PayResultHandler.getInstance(), 18);
                            }
                            break;

                        case 2:
                            if (GameConfig2.hasCoins(200))
                            {
                                PayFactory.getInstance();
                                PayFactory.addBoosts(10);
                                Analytics.logEvent("4", Analytics.itemBought, pendingText, "0");
                                PayFactory.getInstance();
                                PayFactory.addCoins(-200);
                                boostCount = ItemFactory.getInstance().getCount(2);
                                endRequested = false;
                                gameMode = 1;

                                if (MainActivity.statEnabled)
                                {
                                    QHStatDo.buy("加速", 10, 200);
                                }
                            }
                            else
                            {
                                PayManager.getInstance().payByAmount(200, PayResultHandler.getInstance(), 1);
                            }
                            break;

                        default:
                            break;
                    }
                }

                okPressed = false;
            }
            else
            {
                okPressed = false;
            }

            // Closing clears any payMode, marks the pending action as -1 and resumes play.
            if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                && touchY >= closeButtonY && touchY <= closeButtonY + 30)
            {
                if (payMode != 0)
                {
                    payMode = 0;
                }

                pendingAction = -1;
                gameMode = 1;
            }

            closePressed2 = false;
        }
        else if (Settings.gameType == 0 && tutorialIndex >= 0
            && (GameConfig2.guideStep == 20 || GameConfig2.guideStep == 24 || GameConfig2.guideStep == 26))
        {
            // Fixed 119 by 50 box covering 410 to 529 and 290 to 340, used by the guide-step
            // checks below.
            boolean flag = touchX >= 410f && touchX <= 529f
                && touchY >= 290f && touchY <= 340f;

            if (Settings.gameType == 0)
            {
                if (GameConfig2.guideStep == 20)
                {
                    if (touchX >= TutorialScene.okButtonX && touchX <= TutorialScene.okButtonX + 140
                        && touchY >= TutorialScene.okButtonY && touchY <= TutorialScene.okButtonY + 60)
                    {
                        TutorialScene.introState = -1;
                        TutorialScene.okPressed = false;
                    }
                    else
                    {
                        TutorialScene.okPressed = false;
                    }
                }
                else if (GameConfig2.guideStep == 24)
                {
                    // Hint boxes reach 20 px before the anchor and 90 px after it, a 110 by 110
                    // area. With firstHintX at 100 the box spans 80 to 190.
                    if (touchX >= TutorialScene.firstHintX - 20 && touchX <= TutorialScene.firstHintX + 90
                        && touchY >= TutorialScene.firstHintY - 20 && touchY <= TutorialScene.firstHintY + 90)
                    {
                        TutorialScene.firstHintState = -1;
                        TutorialScene.okPressed = false;
                    }
                    else
                    {
                        TutorialScene.okPressed = false;
                    }
                }
                else if (GameConfig2.guideStep == 26)
                {
                    if (touchX >= TutorialScene.secondHintX - 20 && touchX <= TutorialScene.secondHintX + 90
                        && touchY >= TutorialScene.secondHintY - 20 && touchY <= TutorialScene.secondHintY + 90)
                    {
                        TutorialScene.secondHintState = -1;
                    }

                    TutorialScene.okPressed = false;
                }

                // Next-level box covering 338 to 480 and 405 to 460, checked only on result
                // screens (gameMode 2 or 3).
                if ((gameMode == 3 || gameMode == 2) && touchY >= 405 && touchY <= 460 && touchX >= 338 && touchX <= 480)
                {
                    TutorialScene.raceRunning = false;
                    Log.w("-------", "下一关");
                    TutorialScene.world.removeAll();

                    // Camera distance, angle and lerp are reset before the next level starts.
                    GameConfig2.cameraDistance = 5.0;
                    GameConfig2.cameraAngle = 167.0;
                    GameConfig2.cameraLerp = 0.08;

                    // levelIndex stops at 9, so the list index chapterIndex * 10 + levelIndex
                    // stays inside the chapter. Chapter 2, level 3 gives 23; at level 9 the same
                    // level loads again.
                    if (GameConfig2.levelIndex < 9)
                        GameConfig2.levelIndex++;

                    Settings.currentTrack = Settings.trackLoader.load(((LevelInfo) Settings.levelList.get(GameConfig2.chapterIndex * 10
                        + GameConfig2.levelIndex)).getTrackFile());
                    // gameType is read back from the stored profile, and this tutorial routing
                    // applies only while it is 0.
                    Settings.gameType = PayStatReporter.getInstance().getProfile().getGameType();

                    GameConfig2.startMode(modeSingle);
                }
            }
            else if (Settings.gameType == 1)
            {
                if (TutorialScene.guideStep != 31)
                {
                    // Steps advance by one per touch. Steps 32, 36, 37 and 315 advance only when
                    // the touch lands in the fixed box.
                    if (TutorialScene.guideStep == 32 && flag)
                    {
                        TutorialScene.guideStep = 33;
                    }
                    else if (TutorialScene.guideStep == 33)
                    {
                        TutorialScene.guideStep = 34;
                        gameMode = 1;
                    }
                    else
                    {
                        if (TutorialScene.guideStep != 34 && TutorialScene.guideStep != 35)
                        {
                            if (TutorialScene.guideStep == 36 && flag)
                            {
                                TutorialScene.guideStep = 37;
                                TutorialScene.hintViews[6].setVisible(true);
                                TutorialScene.stepTime = System.currentTimeMillis();
                            }
                            else if (TutorialScene.guideStep == 37 && flag)
                            {
                                TutorialScene.stepTime = System.currentTimeMillis();
                                TutorialScene.guideStep = 38;
                            }
                            else if (TutorialScene.guideStep == 38 && (System.currentTimeMillis() - TutorialScene.stepTime) / 1000L > 1)
                            {
                                // Reached only when the whole seconds since stepTime exceed 1. For
                                // example, 1999 ms gives 1 and does not advance, while 2000 ms
                                // gives 2 and does.
                                TutorialScene.guideStep = 39;
                            }
                            else if (touchX >= 10f && touchX <= 85f && touchY >= 165f && touchY <= 245f && TutorialScene.guideStep == 39 && gameMode == 5)
                            {
                                gameMode = 1;
                                TutorialScene.playerCar.applyItem(4, 20000);
                                TutorialScene.stepTime = System.currentTimeMillis();
                                TutorialScene.guideStep = 310;
                            }
                            else if (TutorialScene.guideStep == 315 && flag)
                            {
                                TutorialScene.guideStep = 316;
                            }
                            else if (TutorialScene.guideStep == 316)
                            {
                                TutorialScene.guideStep = 317;
                            }
                            else if (TutorialScene.guideStep == 317)
                            {
                                TutorialScene.guideStep = 318;
                                gameMode = 1;
                            }
                        }
                    }
                }

                // Quit box covering 142 to 288 and 405 to 460. It frees the tutorial world and
                // returns to scene 0.
                if ((gameMode == 3 || gameMode == 2) && touchY >= 405 && touchY <= 460 && touchX >= 142 && touchX <= 288)
                {
                    TutorialScene.quitToMenu();
                    TutorialScene.world.removeAll();
                    MemoryHelper.compact();
                    GameGLView.setScene(0);
                }
            }
        }
        else if (!GameConfig2.isPaused)
        {
            // These screens take the whole touch, and nothing below runs for them.
            if (mode == modeCareer && raceType == 0)
            {
                ShopScreen.onTouch(touchX, touchY);
            }
            else if (raceType == 1)
            {
                ResultScreen.onTouch(touchX, touchY);
            }
            else if (raceType == 2)
            {
                GarageScreen.onTouch(touchX, touchY);
            }
            else if (raceType == 3 && gameMode == 5)
            {
                GameConfig.onTouch(touchX, touchY);
            }
            else if (gameMode == 1)
            {
                // Pause button
                if ((mode != modeCareer || raceType != 3)
                    && touchX >= buttonDX
                    && touchX <= buttonDX + 70
                    && touchY >= buttonDY
                    && touchY <= buttonDY + 70
                    && playTime > 0L)
                {
                    // A return here ends the whole touch, so the later buttons are not tested
                    // either.
                    if ((GameConfig2.isPaused
                        || gameMode == 5
                        || endRequested)
                        || menuOpen)
                    {
                        return;
                    }

                    // gameMode 5 with bonusOpen shows the pause panel, which is handled further
                    // down.
                    gameMode = 5;
                    bonusOpen = true;
                }

                if (touchX >= musicX
                    && touchX <= musicX + 70
                    && touchY >= musicY
                    && touchY <= musicY + 70)
                {
                    if ((GameConfig2.isPaused
                        || gameMode == 5
                        || endRequested)
                        || menuOpen)
                    {
                        return;
                    }

                    // Acts as one mute switch. When music and sound are both off, both get
                    // switched; otherwise only the ones currently on are switched.
                    if (!Settings.musicOn
                        && !Settings.soundOn)
                    {
                        toggleMusic();
                        Settings.soundOn = !Settings.soundOn;
                        // The sound setting is saved under the SoundOn key on every change.
                        Preferences.putBoolean("SoundOn", Settings.soundOn);
                    }
                    else
                    {
                        if (Settings.musicOn)
                        {
                            toggleMusic();
                        }

                        if (Settings.soundOn)
                        {
                            Settings.soundOn = !Settings.soundOn;
                            Preferences.putBoolean("SoundOn", Settings.soundOn);
                        }
                    }
                }

                if (touchX >= buttonX2
                    && touchX <= buttonX2 + 70
                    && touchY >= buttonY2
                    && touchY <= buttonY2 + 70)
                {
                    if ((GameConfig2.isPaused || gameMode == 5)
                        || endRequested)
                    {
                        return;
                    }

                    // Gravity steering cannot change while a menu dialog is open. controlMode
                    // follows it: 1 with gravity, 0 without. The value is saved under
                    // Is_ZhongliPre.
                    if (!menuOpen)
                    {
                        GameConfig2.gravityEnabled = !GameConfig2.gravityEnabled;
                        Preferences.putBoolean("Is_ZhongliPre", GameConfig2.gravityEnabled);

                        if (GameConfig2.gravityEnabled)
                        {
                            Settings.controlMode = 1;
                        }
                        else
                        {
                            Settings.controlMode = 0;
                        }
                    }
                }
            }
            else if ((gameMode == 3 || gameMode == 2) && cameraMode > 0)
            {
                // Result-screen touches are swallowed until cameraMode drops to 0 or below.
                cameraMode -= 50;
            }
            else
            {
                if (gameMode == 3 || gameMode == 2)
                {
                    // Career races of raceType 3 hand result touches to ShopScreen and stop here.
                    if (raceType == 3 && mode == modeCareer)
                    {
                        ShopScreen.onTouch(touchX, touchY);
                        return;
                    }

                    if (!gameMenu)
                    {
                        if (inSettlement)
                        {
                            // Result buttons sit in one row measured from buttonX3: +0, +203 (or
                            // +222 for the luxury offer) and +407, each 140 wide. With buttonX3 at
                            // 132 the columns span 132 to 272, 335 to 475 and 539 to 679.
                            if (GameConfig2.raceResult == 1)
                            {
                                if (Settings.gameType == 0)
                                {
                                    // Tutorial result: only the right-hand button at +407, 66
                                    // tall, leaves to the menu and posts hideTask.
                                    if (GameConfig2.guideStep == 27)
                                    {
                                        if (touchX >= buttonX3 + 407
                                            && touchX <= buttonX3 + 407 + 140
                                            && touchY >= buttonY3
                                            && touchY <= buttonY3 + 66)
                                        {
                                            world.removeAll();
                                            MemoryHelper.compact();
                                            GameGLView.setScene(0);
                                            returnToMenu();

                                            uiHandler.postDelayed(hideTask, 10L);

                                            button2Down = false;
                                        }
                                        else
                                        {
                                            button2Down = false;
                                        }
                                    }
                                }
                                else if (gameMode == 3)
                                {
                                    // The next-level button is skipped for level id 99. A null
                                    // currentLevel still gets it.
                                    if (GameConfig2.currentLevel == null
                                        || GameConfig2.currentLevel.getId() != 99)
                                    {
                                        if (touchX >= buttonX3 + 407
                                            && touchX <= buttonX3 + 407 + 140
                                            && touchY >= buttonY3
                                            && touchY <= buttonY3 + 66)
                                        {
                                            DebugLog.log("-------", "下一关");
                                            startMenu();

                                            raceRunning = false;
                                        }

                                        button2Down = false;
                                    }

                                    // The gift button works only when gifts are enabled and one is
                                    // available, and it opens game menu action 5.
                                    if (Settings.giftEnabled)
                                    {
                                        PayFactory.getInstance();
                                        if (PayFactory.isGiftAvailable())
                                        {
                                            if (touchX >= closeX
                                                && touchX <= closeX + 103
                                                && touchY >= closeY
                                                && touchY <= closeY + 106)
                                            {
                                                gameMenu = true;
                                                action = 5;
                                                closePressed = false;
                                            }
                                            else
                                            {
                                                closePressed = false;
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // The luxury box overlaps the +203 box, so one touch there can
                                    // open the luxury dialog and also hit the middle button in the
                                    // same pass.
                                    if (showLuxuryPackage)
                                    {
                                        if (touchX >= buttonX3 + 222
                                            && touchX <= buttonX3 + 222 + 140
                                            && touchY >= buttonY3
                                            && touchY <= buttonY3 + 55)
                                        {
                                            dialogMode = 2;
                                            bodyHeight = 100;
                                            menuOpen = true;
                                        }

                                        button5Down = false;
                                    }

                                    if (touchX >= buttonX3 + 203
                                        && touchX <= buttonX3 + 203 + 140
                                        && touchY >= buttonY3
                                        && touchY <= buttonY3 + 60)
                                    {
                                        // The race world is emptied and memory compacted before
                                        // any scene change.
                                        world.removeAll();
                                        MemoryHelper.compact();
                                        GameGLView.sceneIndex = 0;

                                        button4Down = false;

                                        // When the shop's current level is above the car's
                                        // unlockLevel, it goes back to the menu. Otherwise it
                                        // opens screen 20 with menu music at full volume.
                                        if (ShopCatalog.getInstance().getCurrent().getLevel() > playerCar.unlockLevel)
                                        {
                                            returnToMenu();
                                        }
                                        else
                                        {
                                            GameConfig2.switchScreen(20);
                                            SoundPlayer.play("menu4.ogg");
                                            SoundPlayer.getPlayer().setVolume(1f, 1f);
                                        }
                                    }
                                    else
                                    {
                                        button4Down = false;
                                    }

                                    if (touchX >= buttonX3 + 407
                                        && touchX <= buttonX3 + 407 + 140
                                        && touchY >= buttonY3
                                        && touchY <= buttonY3 + 60)
                                    {
                                        raceRunning = false;
                                        // Restarting loads the level's track before the race, and
                                        // currentLevel must be non-null.
                                        Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                                        GameConfig2.loadRace(GameConfig2.raceSceneId);
                                        DebugLog.log("-------", "重玩");
                                    }

                                    button3Down = false;
                                }
                            }

                            // Left button, tested for every settlement outcome.
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;

                                button1Down = false;

                                // Menu tab 8 is preselected when promoteUpgrade is on, the shop
                                // level is below 8 and the level id is above 4.
                                if (MainActivity.promoteUpgrade
                                    && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                    && GameConfig2.currentLevel.getId() > 4)
                                {
                                    GameConfig2.menuTab = 8;
                                }

                                returnToMenu();

                                if (Settings.gameType == 0 && GameConfig2.guideStep == 27)
                                {
                                    uiHandler.postDelayed(hideTask, 10L);
                                }
                            }
                            else
                            {
                                button1Down = false;
                            }
                        }
                        else if (Settings.gameType == 0)
                        {
                            // Tutorial result outside settlement: both the left and right buttons
                            // leave to the menu and post hideTask.
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;

                                button1Down = false;
                                if (MainActivity.promoteUpgrade
                                    && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                    && GameConfig2.currentLevel.getId() > 4)
                                {
                                    GameConfig2.menuTab = 8;
                                }

                                returnToMenu();

                                uiHandler.postDelayed(hideTask, 10L);
                            }
                            else
                            {
                                button1Down = false;
                            }

                            if (touchX >= buttonX3 + 407
                                && touchX <= buttonX3 + 407 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 66)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.setScene(0);
                                returnToMenu();

                                uiHandler.postDelayed(hideTask, 10L);

                                button2Down = false;
                            }
                            else
                            {
                                button2Down = false;
                            }
                        }
                        else if (gameMode == 3)
                        {
                            // Here the left button opens the gift panel (action 5) when one is
                            // available, and the card draw (action 3) otherwise.
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                gameMenu = true;

                                if (Settings.giftEnabled)
                                {
                                    PayFactory.getInstance();
                                    if (PayFactory.isGiftAvailable())
                                    {
                                        action = 5;
                                    }
                                    else
                                    {
                                        action = 3;
                                    }
                                }
                                else
                                {
                                    action = 3;
                                }

                                button1Down = false;
                            }
                            else
                            {
                                button1Down = false;
                            }
                        }
                        else
                        {
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;
                                button1Down = false;

                                if (MainActivity.promoteUpgrade
                                    && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                    && GameConfig2.currentLevel.getId() > 4)
                                {
                                    GameConfig2.menuTab = 8;
                                }

                                returnToMenu();
                            }
                            else
                            {
                                button1Down = false;
                            }

                            if (touchX >= buttonX3 + 203
                                && touchX <= buttonX3 + 203 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;

                                button4Down = false;

                                if (ShopCatalog.getInstance().getCurrent().getLevel() > playerCar.unlockLevel)
                                {
                                    returnToMenu();
                                }
                                else
                                {
                                    GameConfig2.switchScreen(20);
                                    SoundPlayer.play("menu4.ogg");
                                    SoundPlayer.getPlayer().setVolume(1f, 1f);
                                }
                            }
                            else
                            {
                                button4Down = false;
                            }

                            if (touchX >= buttonX3 + 407
                                && touchX <= buttonX3 + 407 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                raceRunning = false;
                                Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                                GameConfig2.loadRace(GameConfig2.raceSceneId);
                                DebugLog.log("-------", "重玩");

                                button3Down = false;
                            }
                            else
                            {
                                button3Down = false;
                            }
                        }

                        // Result-screen touches end here. The code below runs only with gameMenu
                        // set.
                        return;
                    }

                    // action 2 falls through to the buy panel below. Actions 3, 4 and 5 return
                    // after their own handling.
                    if (action != 2)
                    {
                        if (action == 3)
                        {
                            if (pageIndex == 0)
                            {
                                int i = 0;

                                // Rows are tested top first, and they overlap by 2 px (136 tall on
                                // a 134 pitch), so a touch in that strip picks the upper card. For
                                // example, a touch at (353, 239) hits column 2, row 1, giving
                                // selectedCard 7. A touch in the 5 px gaps between columns leaves
                                // selectedCard at -1.
                                while (i < 2)
                                {
                                    for (int j = 0; j < 5; j++)
                                    {
                                        if (touchX >= cardStartX + j * 128
                                            && touchX <= cardStartX + 123 + j * 128
                                            && touchY >= cardStartY + i * 134
                                            && touchY <= cardStartY + 136 + i * 134)
                                        {
                                            selectedCard = j + i * 5;
                                            // The prizes for the picked card are fetched now and
                                            // kept for claiming on page 5.
                                            prizeList = CarSelector.getInstance().getPrizes(selectedCard);
                                            pageIndex = 1;

                                            return;
                                        }

                                        selectedCard = -1;
                                    }

                                    ++i;
                                }
                            }
                            else if (pageIndex == 5)
                            {
                                if (touchX >= buttonX4
                                    && touchX <= buttonX4 + 148
                                    && touchY >= buttonY4
                                    && touchY <= buttonY4 + 56)
                                {
                                    PayFactory.getInstance();
                                    // drawStatus 0 consumes a draw and claims the prizes, and 19
                                    // and 29 start payment requests. Any other value only releases
                                    // the button.
                                    int i = PayFactory.drawStatus();
                                    if (i == 0)
                                    {
                                        pageIndex = 6;
                                        PayFactory.getInstance();
                                        PayFactory.consumeDraw();
                                        CarSelector.getInstance();
                                        CarSelector.claimPrizes(prizeList);
                                    }
                                    else if (i == 19)
                                    {
                                        PayManager.getInstance().payAmount(20, PayResultHandler.getInstance(), 35);
                                    }
                                    else if (i == 29)
                                    {
                                        PayManager.getInstance().payAmount(21, PayResultHandler.getInstance(), 36);
                                    }

                                    okPressed = false;
                                }
                                else
                                {
                                    okPressed = false;
                                }

                                if (touchX >= closeButtonX
                                    && touchX <= closeButtonX + 148
                                    && touchY >= closeButtonY
                                    && touchY <= closeButtonY + 56)
                                {
                                    // Closing returns to the settlement screen, not to the card
                                    // grid.
                                    gameMenu = false;
                                    inSettlement = true;

                                    closePressed2 = false;
                                }
                                else
                                {
                                    closePressed2 = false;
                                }
                            }
                            else if (pageIndex == 6)
                            {
                                if (touchX >= buttonX4
                                    && touchX <= buttonX4 + 116
                                    && touchY >= buttonY4
                                    && touchY <= buttonY4 + 43)
                                {
                                    gameMenu = false;
                                    inSettlement = true;

                                    okPressed = false;
                                }
                                else
                                {
                                    okPressed = false;
                                }
                            }
                        }
                        else if (action == 4)
                        {
                            if (touchX >= buttonX4
                                && touchX <= buttonX4 + 150
                                && touchY >= buttonY4
                                && touchY <= buttonY4 + 60)
                            {
                                gameMenu = false;
                            }

                            okPressed = false;

                            // Second button of action 4, 300 by 50 at panelX + 170 and dialogY +
                            // 278. With the defaults 160 and 120 it spans 330 to 630 and 398 to
                            // 448. It only sends message 17 to messageHandler.
                            if (touchX >= panelX + 170
                                && touchX <= panelX + 170 + 300
                                && touchY >= dialogY + 268 + 10
                                && touchY <= dialogY + 268 + 10 + 50)
                            {
                                GameConfig2.messageHandler.sendEmptyMessage(17);
                            }
                        }
                        else if (action == 5)
                        {
                            if (touchX >= buttonX4
                                && touchX <= buttonX4 + 226
                                && touchY >= buttonY4
                                && touchY <= buttonY4 + 97)
                            {
                                Analytics.logEvent("2", Analytics.giftBuy, "10", "0");
                                PayManager.getInstance().startPay("", 14);
                            }

                            okPressed = false;

                            if (touchX >= closeButtonX
                                && touchX <= closeButtonX + 35
                                && touchY >= closeButtonY
                                && touchY <= closeButtonY + 35)
                            {
                                // Closing the gift panel returns to settlement when it was opened
                                // from there, and to the card draw otherwise.
                                if (inSettlement)
                                {
                                    gameMenu = false;
                                }
                                else
                                {
                                    action = 3;
                                }

                                closePressed2 = false;
                            }
                            else
                            {
                                closePressed2 = false;
                            }
                        }

                        return;
                    }

                    // action 2 buy panel. Closing slides it out to -480 and hides the menu.
                    if (touchX >= buyX
                        && touchX <= buyX + 256
                        && touchY >= buyY
                        && touchY <= buyY + 60)
                    {
                        PayManager.getInstance().payAmount(8, PayResultHandler.getInstance(), 31);
                    }

                    buyPressed = false;

                    if (touchX >= closeX2
                        && touchX <= closeX2 + 35
                        && touchY >= closeY2
                        && touchY <= closeY2 + 35)
                    {
                        gameMenu = false;
                        panelSlide = -480;
                    }
                }
                else
                {
                    // Past this point only the paused state, gameMode 5, is handled.
                    if (gameMode != 5)
                    {
                        return;
                    }

                    if (bonusOpen)
                    {
                        // Pause panel toggles are 110 by 40. Each change is saved to preferences
                        // right away, except music, which goes through toggleMusic.
                        if (touchX >= musicBtnX
                            && touchX <= musicBtnX + 110
                            && touchY >= musicBtnY
                            && touchY <= musicBtnY + 40)
                        {
                            toggleMusic();
                        }

                        if (touchX >= musicBtnX2
                            && touchX <= musicBtnX2 + 110
                            && touchY >= musicBtnY2
                            && touchY <= musicBtnY2 + 40)
                        {
                            Settings.soundOn = !Settings.soundOn;
                            Preferences.putBoolean("SoundOn", Settings.soundOn);
                        }

                        if (touchX >= vibrateBtnX
                            && touchX <= vibrateBtnX + 110
                            && touchY >= vibrateBtnY
                            && touchY <= vibrateBtnY + 40)
                        {
                            GameConfig2.toggleVibration();
                            Preferences.putBoolean("Is_ZhendongPre", GameConfig2.vibrationEnabled);
                        }

                        if (touchX >= sliderBtnX
                            && touchX <= sliderBtnX + 110
                            && touchY >= sliderBtnY
                            && touchY <= sliderBtnY + 40)
                        {
                            GameConfig2.gravityEnabled = !GameConfig2.gravityEnabled;
                            Preferences.putBoolean("Is_ZhongliPre", GameConfig2.gravityEnabled);

                            if (GameConfig2.gravityEnabled)
                            {
                                Settings.controlMode = 1;
                            }
                            else
                            {
                                Settings.controlMode = 0;
                            }
                        }

                        // Exit empties the world before switching to screen 6 and starting the
                        // menu music.
                        if (touchX >= exitBtnX
                            && touchX <= exitBtnX + 140
                            && touchY >= exitBtnY
                            && touchY <= exitBtnY + 60)
                        {
                            homePressed = false;
                            bonusOpen = false;
                            world.removeAll();
                            MemoryHelper.compact();

                            if (MainActivity.promoteUpgrade
                                && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                && GameConfig2.currentLevel.getId() > 4)
                            {
                                GameConfig2.menuTab = 8;
                            }

                            GameGLView.sceneIndex = 0;
                            GameConfig2.switchScreen(6);
                            SoundPlayer.play("menu4.ogg");
                            SoundPlayer.getPlayer().setVolume(1f, 1f);
                        }
                        else
                        {
                            homePressed = false;
                        }

                        // Restart loads the current level's track, then the race.
                        if (touchX >= hoverX2
                            && touchX <= hoverX2 + 140
                            && touchY >= hoverY2
                            && touchY <= hoverY2 + 60)
                        {
                            hover2 = false;
                            bonusOpen = false;
                            raceRunning = false;
                            Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                            GameConfig2.loadRace(GameConfig2.raceSceneId);
                        }
                        else
                        {
                            hover2 = false;
                        }

                        if (touchX >= continueX
                            && touchX <= continueX + 140
                            && touchY >= continueY
                            && touchY <= continueY + 60)
                        {
                            continuePressed = false;
                            // Continue only marks the panel as closing and leaves gameMode
                            // unchanged.
                            panelClosing = true;
                        }
                        else
                        {
                            continuePressed = false;
                        }
                    }

                    // The action 1 panel is handled only with the game menu open. Its buy button
                    // calls startGame, and its close button resumes play.
                    if (!gameMenu || action != 1)
                    {
                        return;
                    }

                    if (touchX >= buyX
                        && touchX <= buyX + 256
                        && touchY >= buyY
                        && touchY <= buyY + 60)
                    {
                        startGame();
                    }

                    buyPressed = false;

                    if (touchX >= closeX2
                        && touchX <= closeX2 + 35
                        && touchY >= closeY2
                        && touchY <= closeY2 + 35)
                    {
                        panelSlide = -480;
                        gameMode = 1;
                        gameMenu = false;
                    }
                }

                // Reached only by paths that did not return earlier.
                closeHeld = false;
            }
        }
    }
}
