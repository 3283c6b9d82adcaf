package com.jallatro.race;

import com.common.data.ShopManager;
import com.common.data.item.ItemManager;
import com.common.model.shop.ShopEntry;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.jallatro.data.DataManager;
import com.jallatro.model.Kart;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TextDrawer;

/**
 * Holds the race tutorial and popup overlay state as statics, so other screens can set a panel
 * state or popup id and this screen draws it on the next frame. Every panel offset starts at -480,
 * which is fully off screen above, and rests at 0.
 */
public class RaceScene extends BaseScreen {
    public static int modeIndex;
    private static float bgScale = 0.0f;
    public static Kart playerCar;
    public static FrameBuffer frameBuffer;

    public static int freeTryLeft;
    public static int boostCount;
    public static boolean bombActive;

    public static int gameMode;

    public static int stage = 0;
    public static String pendingText = "";
    public static int slideSpeed = 30;

    static int sceneId = 0;
    static long sceneStartTime = 0;
    static Long nextPriceTime = 0L;

    public static int fyOffset = 0;

    public static int boostX = 35;
    public static int boostY = 260;
    public static int buttonCX = 695;
    public static int buttonCY = 260;

    public static int cornerButtonX = 600;
    public static int cornerButtonY = 10;

    public static int accelValue = 0;

    public static int panelOffsetA = -480;
    public static int panelStateA = 0;
    public static int panelOffsetB = -480;
    public static int countdownState = 0;
    public static int panelOffsetC = -480;
    public static int panelStateC = 0;
    public static int panelOffsetD = -480;
    public static int panelStateD = 0;
    public static int liliangTick = 0;

    public static int panelX = 160;
    public static int dialogY = 120;
    public static int bodyHeight = 60;
    public static int dialogWidth = 480;

    public static int buttonX = 0;
    public static int buttonY = 0;
    public static int closeX = 0;
    public static int closeY = 0;

    public static boolean okPressed = false;

    int elapsedSeconds = 0;

    private float blinkPhase = 0.0f;
    private boolean blinkReversed = false;

    /**
     * Runs once per frame and both advances and draws the overlays. The slide-out checks run
     * first, so a panel that finishes leaving switches popupState before the draw switch reads it
     * in the same frame.
     */
    private void updateAnimations() {
        // A panel state of -1 slides the panel off screen, then advances the popup state.
        if (panelStateA == -1) {
            // Slide-out moves up by slideSpeed per frame. With 30, a panel at 0 passes -480 after
            // 16 frames and is settled on the 17th.
            if (panelOffsetA > -480) {
                panelOffsetA -= slideSpeed;
            } else {
                gameMode = 1;
                GameConfig2.popupState = 21;
                // Resetting the offset and state here lets the panel slide in from the top again
                // the next time its popup is shown.
                panelOffsetA = -480;
                panelStateA = 0;
            }
        }

        // countdownState drives panel B exactly as panelStateA drives panel A, with -1 meaning
        // slide out.
        if (countdownState == -1) {
            if (panelOffsetB > -480) {
                panelOffsetB -= slideSpeed;
            } else {
                GameConfig2.popupState = 23;
                panelOffsetB = -480;
                countdownState = 0;
            }
        }

        if (panelStateC == -1) {
            if (panelOffsetC > -480) {
                panelOffsetC -= slideSpeed;
            } else {
                // This branch runs once, because the panel state is cleared below in the same
                // branch. So the sound, the effect and bombActive fire a single time per close.
                gameMode = 1;
                SoundPlayer.play(SoundId.boost);
                playerCar.triggerEffect(playerCar.getStepCount(), playerCar.getLapTotal());
                bombActive = true;
                GameConfig2.popupState = 25;
                panelOffsetC = -480;
                panelStateC = 0;
            }
        }

        if (panelStateD == -1) {
            if (panelOffsetD > -480) {
                panelOffsetD -= slideSpeed;
            } else {
                gameMode = 1;
                // Sets nextPriceTime to 1000 ahead of the current gameTime, at the moment panel D
                // has fully left.
                nextPriceTime = gameTime + 1000L;
                playerCar.getShadowKart().setSpeed(0f);
                playerCar.setState(12);
                GameConfig2.popupState = 27;
                panelOffsetD = -480;
                panelStateD = 0;
            }
        }

        // In screen mode 0, the even popup states 20, 22, 24 and 26 show a panel. When that panel
        // slides out, the matching odd state is set: 21, 23, 25 or 27.
        if (Settings.screenMode == 0) {
            switch (GameConfig2.popupState) {
                case 20:
                    gameMode = 5;
                    // Slide-in is skipped while the panel is sliding out, so the two movements
                    // never cancel each other.
                    if (panelStateA != -1) {
                        if (panelOffsetA < 0) {
                            panelOffsetA += slideSpeed;
                        } else {
                            // Snaps to exactly 0 when the panel reaches or passes it. The text
                            // below is drawn only at exactly 0. With a slideSpeed that does not
                            // divide 480, for example 50, the offset reaches 20 for one frame and
                            // is then clamped.
                            panelOffsetA = 0;
                        }
                    }
                    // blinkPhase swings between about 0 and 10 and is passed to drawFileBlink as
                    // an int. At 0.3 per frame it takes 34 frames to pass 10. The phase and
                    // direction are shared by every popup case, so switching popups carries the
                    // phase over.
                    if (!blinkReversed) {
                        blinkPhase += 0.3f;
                        if (blinkPhase > 10) {
                            blinkReversed = true;
                        }
                    } else {
                        blinkPhase -= 0.3f;
                        if (blinkPhase < 0) {
                            blinkReversed = false;
                        }
                    }
                    // Dialog layout is rewritten every frame while popup 20 is shown. The button
                    // and close positions computed below depend on these values.
                    panelX = 100;
                    dialogY = 40;
                    bodyHeight = 285;
                    dialogWidth = 590;
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
                    // Three-part frame: a 51 px top, a body of bodyHeight and a 51 px bottom. With
                    // the values above, the bottom starts at 40 + 51 + 285 = 376.
                    ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY + panelOffsetA, dialogWidth, 51, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX, dialogY + 51 + panelOffsetA, dialogWidth, bodyHeight, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight + panelOffsetA, dialogWidth, 51, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_chucitiyan_kuang.jpg", 118, panelOffsetA + 99, 557, 265, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_tishikuang1.png", 120, panelOffsetA + 100, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_tishikuang2.png", 152, panelOffsetA + 251, 0, 0, 255, false, null);
                    // Text coordinates do not include panelOffsetA, so the text is drawn only once
                    // the panel is at rest. Drawn earlier, it would stay still while the frame
                    // moves.
                    if (panelOffsetA == 0) {
                        TextDrawer.drawText(frameBuffer, "点击屏幕下方的左右键来驾驶赛车", 170, 172);
                        TextDrawer.drawText(frameBuffer, "您也可以在界面上方", 200, 262);
                        TextDrawer.drawText(frameBuffer, "调整操作方式", 200, 300);
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv1.png", 450, panelOffsetA + 103, 0, 0, 255, false, null);
                    // The stored button positions are the resting ones, with no panel offset. For
                    // example, buttonY = 40 + 285 + 51 + 5 = 381, closeX = 100 + 590 - 30 = 660
                    // and closeY = 45. The draw calls add panelOffsetA themselves.
                    buttonX = 342;
                    buttonY = dialogY + bodyHeight + 51 + 5;
                    closeX = panelX + dialogWidth - 30;
                    closeY = dialogY + 5;
                    // While okPressed is set, the OK button is drawn at 0.9 scale.
                    if (okPressed) {
                        ImageDrawer.drawFileScaled(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX, buttonY + panelOffsetA, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX, buttonY + panelOffsetA, 0, 0, 255, false, null);
                    }
                    // rewardMode picks which image sits in the corner button slot. It slides with
                    // the panel.
                    if (Settings.rewardMode == 0) {
                        ImageDrawer.drawFile(frameBuffer, "car_bisai_button_chuping.png", cornerButtonX, cornerButtonY + panelOffsetA, 0, 0, 255, false, null);
                    } else {
                        ImageDrawer.drawFile(frameBuffer, "car_libao_jinbi.png", cornerButtonX, cornerButtonY + panelOffsetA, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawFileBlink(frameBuffer, "car_jiaoxue_zantingtishi.png", 670, panelOffsetA + 30, 0, 0, (int) blinkPhase, false, null);
                    break;
                case 22:
                    if (countdownState != -1) {
                        if (panelOffsetB < 0) {
                            panelOffsetB += slideSpeed;
                        } else {
                            panelOffsetB = 0;
                        }
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, panelOffsetB + 65, 426, 92, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv2.png", 476, panelOffsetB + 17, 131, 138, 255, false, null);
                    if (panelOffsetB == 0) {
                        TextDrawer.drawTextColored(frameBuffer, "侧面贴近对手", 231, 69, -256, 20.0f);
                        TextDrawer.drawText(frameBuffer, "将自动攻击", 231, 112);
                    }
                    break;
                case 24:
                    if (panelStateC != -1) {
                        if (panelOffsetC < 0) {
                            panelOffsetC += slideSpeed;
                        } else {
                            panelOffsetC = 0;
                        }
                    }
                    // Decremented once per frame for as long as popup 24 is shown.
                    accelValue--;
                    if (!blinkReversed) {
                        // Steps by 0.5 here, so passing 10 takes 21 frames instead of 34.
                        blinkPhase += 0.5f;
                        if (blinkPhase > 10) {
                            blinkReversed = true;
                        }
                    } else {
                        blinkPhase -= 0.5f;
                        if (blinkPhase < 0) {
                            blinkReversed = false;
                        }
                    }
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, panelOffsetC + 65, 426, 92, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_ziti_2.png", 231, panelOffsetC + 52, 120, 40, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv2.png", 476, panelOffsetC + 17, 131, 138, 255, false, null);
                    if (panelOffsetC == 0) {
                        TextDrawer.drawText(frameBuffer, "点击按钮，", 231, 100);
                        TextDrawer.drawText(frameBuffer, "短时间大幅度提升车速", 231, 120);
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null);
                    // Moves the count 5 px left per extra digit: one digit at +58, two at +53,
                    // three or more at +48. A negative count takes the first branch.
                    if (boostCount < 10) {
                        ImageDrawer.drawDigitSprites(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (boostCount >= 10 && boostCount < 100) {
                        ImageDrawer.drawDigitSprites(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (boostCount >= 100) {
                        ImageDrawer.drawDigitSprites(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    }
                    ImageDrawer.drawFileBlink(frameBuffer, "car_jiaoxue_tishi_3.png", 22, 364, 0, 0, (int) blinkPhase, false, null);
                    break;
                case 26:
                    if (panelStateD != -1) {
                        if (panelOffsetD < 0) {
                            panelOffsetD += slideSpeed;
                        } else {
                            panelOffsetD = 0;
                        }
                    }
                    // Decremented once per frame for as long as popup 26 is shown.
                    accelValue--;
                    if (!blinkReversed) {
                        blinkPhase += 0.5f;
                        if (blinkPhase > 10) {
                            blinkReversed = true;
                        }
                    } else {
                        blinkPhase -= 0.5f;
                        if (blinkPhase < 0) {
                            blinkReversed = false;
                        }
                    }
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, panelOffsetD + 65, 426, 92, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_ziti_2.png", 231, panelOffsetD + 52, 120, 40, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv2.png", 476, panelOffsetD + 17, 131, 138, 255, false, null);
                    if (panelOffsetD == 0) {
                        TextDrawer.drawText(frameBuffer, "点击按钮，", 231, 100);
                        TextDrawer.drawText(frameBuffer, "发射火箭弹！", 231, 120);
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_yuan1.png", buttonCX - 25, buttonCY - 40, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_paodan.png", buttonCX, buttonCY, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_kuang.png", buttonCX + 47, buttonCY + 55, 0, 0, 255, false, null);
                    if (freeTryLeft < 10) {
                        ImageDrawer.drawDigitSprites(frameBuffer, "" + freeTryLeft, buttonCX + 58, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (freeTryLeft >= 10 && freeTryLeft < 100) {
                        ImageDrawer.drawDigitSprites(frameBuffer, "" + freeTryLeft, buttonCX + 53, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (freeTryLeft >= 100) {
                        ImageDrawer.drawDigitSprites(frameBuffer, "" + freeTryLeft, buttonCX + 48, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    }
                    ImageDrawer.drawFileBlink(frameBuffer, "car_jiaoxue_tishi_2.png", 658, 155, 0, 0, (int) blinkPhase, false, null);
                    break;
            }
        } else if (Settings.screenMode == 1) {
            // In screen mode 1, the header images are drawn unless gameMode is 2 or 3.
            if (gameMode != 2 && gameMode != 3) {
                if (sceneId == 34) {
                    // Intro over 99 frames. "liliang" moves from y = -20 to y = 4 (tick / 4 - 20),
                    // and the other image moves from x = 798 to x = 602. At tick 100 the scene
                    // switches to 35, which draws both at their resting positions of 5 and 600.
                    // liliangTick is not reset here.
                    if (++liliangTick < 100) {
                        ImageDrawer.drawImage(frameBuffer, "liliang", 80, liliangTick / 4 - 20, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "zhilixing_ye", 800 - liliangTick * 2, 150, 200, 42, 255, false, null);
                    } else {
                        sceneId = 35;
                    }
                } else if (sceneId > 34) {
                    ImageDrawer.drawImage(frameBuffer, "liliang", 80, 5, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "zhilixing_ye", 600, 150, 200, 42, 255, false, null);
                }
                if (sceneId >= 318) {
                    ImageDrawer.drawNumber(frameBuffer, "5", 755, 320, "game_quan_num", 12);
                }
            }
            switch (sceneId) {
                case 32:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    break;
                case 33:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "xiangkeback", 140, 70, 0, 0, 255, false, null);
                    break;
                case 36:
                    // Integer division in whole seconds, so "> 1" needs at least 2000 ms. At 1999
                    // ms the dialog is not drawn yet.
                    elapsedSeconds = (int) ((System.currentTimeMillis() - sceneStartTime) / 1000);
                    if (elapsedSeconds > 1) {
                        gameMode = 5;
                        ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    }
                    break;
                case 37:
                    // Shows this dialog after 500 ms, compared directly in milliseconds.
                    if (System.currentTimeMillis() - sceneStartTime > 500) {
                        gameMode = 5;
                        ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    }
                    break;
                case 38:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "shandainyujing_bg", 100, 100, 0, 0, 255, false, null);
                    // Visible for the part of each wall-clock second above 500 ms, which gives
                    // about a half-second blink.
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
                    }
                    break;
                case 39:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
                    }
                    break;
                case 315:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    break;
                case 316:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    break;
                case 317:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawNumber(frameBuffer, "5", 755, 320, "game_quan_num", 12);
                    break;
            }
        }
        // The popup overlay is drawn after the scene-mode layers, so it appears on top of them.
        if (GameConfig2.popupOpen && GameConfig2.popupOpen) {
            switch (GameConfig2.popupType) {
                case 6:
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
                    break;
                case 8:
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
                    break;
                case 10:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_red0", 6, 262, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_red", 6, 262, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_shandian", 22, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "zuanshi_duihuan", 28, 317, 20, 20, 255, false, null);
                    // Reads the count from the item manager every frame, so the number shown
                    // follows changes while the popup is open.
                    ImageDrawer.drawNumber(frameBuffer, "" + ItemManager.getInstance().getItem(1).getCount(), 48, 316, "game_quan_num", 12);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang0", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawNumber(frameBuffer, "" + boostCount, 740, 328, "game_quan_num", 12);
                    break;
                case 11:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 6, 162, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 6, 162, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
                    break;
                case 17:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 18: {
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    FrameBuffer fb = frameBuffer;
                    StringBuilder sb = new StringBuilder();
                    // DataManager is refreshed before the selected shop entry is read, every frame
                    // this popup is shown. When no entry is selected, the number shown is 0.
                    DataManager.getInstance().refresh();
                    ShopEntry selectedShop = ShopManager.getInstance().getSelected();
                    ImageDrawer.drawNumber(fb, sb.append(selectedShop == null ? 0 : selectedShop.getAmount()).toString(), 50, 171, "show2_num", 10);
                    ImageDrawer.drawImage(frameBuffer, "jiasu_back_text", 582, 35, 192, 52, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_yindao_back", 235, 20, 256, 53, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_yindao_back", 530, 140, 256, 30, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_yindao_back", 130, 210, 256, 80, 255, false, null);
                    break;
                }
                case 19:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 215, 190, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 505, 330, 0, 0, 255, false, null);
                    // Keeps RaceHud.defenseOffset at 0 for every frame this popup stays open.
                    RaceHud.defenseOffset = 0;
                    break;
                case 20:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 190, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 330, 0, 0, 255, false, null);
                    // Keeps RaceHud.defenseOffset at 0 for every frame this popup stays open.
                    RaceHud.defenseOffset = 0;
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
                    // pvp_fy_bg2 is shifted horizontally by fyOffset. The two background pieces
                    // stay fixed.
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg2", fyOffset + 290, 172, 0, 0, 255, false, null);
                    break;
                case 21: {
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 110, 227, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 6, 272, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 6, 272, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang9", 6, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_fanhudun", 15, 280, 0, 0, 255, false, null);
                    // The texture is read only for its size, to center the hand hint on the icon
                    // drawn at (15, 280).
                    Texture tex = ImageDrawer.textureManager.getTexture("jineng_fanhudun");
                    // Animated hand hint centered on the shield skill icon
                    ImageDrawer.drawImage(frameBuffer, "shoushi_" + (System.currentTimeMillis() / 200) % 3, tex.getWidth() / 2 + 15 - 15, tex.getHeight() / 2 + 280 - 15, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg2", fyOffset + 290, 172, 0, 0, 255, false, null);
                    break;
                }
                case 22:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 23:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 25:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 28:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    // The speed label index is boostLevel / 3 + 1. Levels 0–2 show game_speed_1,
                    // levels 3–5 show game_speed_2, and level 9 shows game_speed_4.
                    ImageDrawer.drawImage(frameBuffer, "game_speed_" + (playerCar.getBoostLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
                    // Ten bar segments, 18 px apart from x = 315. Segment i is lit when boostLevel
                    // > i, so level 4 lights the first four and any level of 10 or more lights all
                    // ten.
                    for (int i = 0; i < 10; i++) {
                        String left = playerCar.getBoostLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
                        ImageDrawer.drawImage(frameBuffer, left, i * 18 + 315, 420, 0, 0, 255, false, null);
                    }
                    break;
                case 29:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "game_speed_" + (playerCar.getBoostLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
                    for (int i = 0; i < 10; i++) {
                        String left = playerCar.getBoostLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
                        ImageDrawer.drawImage(frameBuffer, left, i * 18 + 315, 420, 0, 0, 255, false, null);
                    }
                    break;
            }
        }
    }
}
