package com.jallatro.race;

import android.graphics.Color;

import com.platform.GamePayHelper;
import com.platform.data.Shape;
import com.platform.data.item.RewardItem;
import com.platform.data.progress.RaceProgress;
import com.platform.data.reward.RewardData;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TextDrawer;

/**
 * Settlement screen whose state is held entirely in static fields shared across calls.
 */
public class RaceScene extends BaseScreen {
    public static float settleScale;
    
    public static int settleState;

    public static FrameBuffer frameBuffer;

    public static int raceType;

    public static int killCount2;

    static int goalTime;

    private static Shape callback;

    public static RaceProgress levelInfo = null;

    public static boolean finished2 = false;

    public static int bonusGold = 0;

    public static int bonusItem = 0;

    public static RewardData rewardList = null;

    public static int gameMode = 0;

    static int baseCount = 8;

    public static boolean inSettlement = false;

    public static int voiceFrame = 0;

    public static float voiceOffset = 0;

    public static int closeX = 653;

    public static int closeY = 8;

    public static boolean closePressed = false;

    static boolean hasPending = false;



    /**
     * These animation values start at their first-frame state and this method only moves them
     * toward their end state. They must be back at these values before a new settlement is shown,
     * or it opens already finished.
     */
    public static float[] hp = {10F, 10F, 10F, 10F, 10F};

    public static float[] bonusScales = {0.1F, 0.1F, 0.1F,0.1F, 0.1F};

    public static boolean[] slotUsed = {false, false, false, false, false};

    public static int[] slotCount = {0, 0, 0, 0, 0};

    public static int blinkIndex = 0;

    public static float scaleDecay = 0.6F;

    public static boolean allReady = false;

    public static int[] rowOffsets = {-50, -50, -50, -50};

    public static int rowSpeed = 3;

    public static int rowValueA = 0;

    public static int rowValueB = 0;

    public static int totalGold = 0;

    public static float bgProgress = 0F;

    public static float apertureAnim = 0F;

    public static float checkProgress = 0F;

    public static float medalAnim = 0F;

    public static float anchorX = 0.5F;

    public static float anchorY = 0.5F;

    public static float apertureAnim2 = 0F;

    public static boolean[] enabled = {false, true};

    
    /**
     * Each call draws one frame and advances every animation by one step. resultMode 2 plays the
     * ribbon, ring and check sequence; any other mode draws stars, goals and reward rows.
     */
    public static void drawSettlement() {
        // The full 800 by 480 black image is drawn first, and everything later layers over it in
        // call order.
        ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
        if (GameConfig2.resultMode == 2) {
            ImageDrawer.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 220, 800, 147, 255, false, null);

            if (bgProgress < 1) {
                // Adding 0.05 in float never lands exactly on 1, so the else branch snaps it to 1F
                // on the next call; the later checks against 1 depend on that snap.
                bgProgress += 0.05;
            } else {
                bgProgress = 1F;
            }
            // The width and height scale with bgProgress while the centre stays fixed at x 398. At
            // 0.5 the image is 277 wide and starts at x 259.
            ImageDrawer.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121F + 554F * (1 - bgProgress) / 2F),
                    (int)(156F + 92F * (1 - bgProgress) / 2F), (int)(554F * bgProgress),
                    (int)(92F * bgProgress), 255, false, null);
            if (bgProgress == 1 && apertureAnim < 1F) {
                apertureAnim += 0.08;
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250F + 294F * (1 - apertureAnim) / 2F),
                        (int)(-10F + 296F * (1 - apertureAnim) / 2F), (int)(294F * apertureAnim),
                        (int)(296F * apertureAnim), 255, true, RGBColor.WHITE);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275F + 244F * (1 - apertureAnim) / 2F),
                        (int)(10F + 244F * (1 - apertureAnim) / 2F), (int)(244F * apertureAnim),
                        (int)(244F * apertureAnim), 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305F + 183F * (1 - apertureAnim) / 2F),
                        (int)(42F + 181F * (1 - apertureAnim) / 2F), (int)(183F * apertureAnim),
                        (int)(181F * apertureAnim), 255, false, null);
            } else if (bgProgress == 1 && apertureAnim >= 1F) {
                apertureAnim = 1F;
                    // The value steps by 0.2 and wraps at 2.9, so (int)(apertureAnim2 + 1) cycles
                    // frame images 1, 2 and 3, each held for about five calls.
                    apertureAnim2 += 0.2F;
                    if (apertureAnim2 >= 2.9) {
                        apertureAnim2 = 0F;
                    }
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureAnim2 + 1) + ".png", (int)(250F + 294F * (1 - apertureAnim) / 2F),
                        (int)(-10F + 296F * (1 - apertureAnim) / 2F), (int)(294F * apertureAnim),
                        (int)(296F * apertureAnim), 255, true, RGBColor.WHITE);
                if (enabled[1]) {
                    // Two rings pulse in turn. Each grows from 0.5 to 1.5 by 0.015 per call, and
                    // its alpha (1 - a / 1.5) * 50 fades from 33 to 0. The second ring starts once
                    // the first passes 1, which is about 34 calls later.
                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275F + 244F * (1 - anchorX) / 2F),
                            (int)(10F + 244F * (1 - anchorX) / 2F), (int)(244F * anchorX),
                            (int)(244F * anchorX), (int)((1 - anchorX / 1.5) * 50), false, null);
                    anchorX += 0.015F;
                    if (anchorX >= 1F) {
                        enabled[0] = true;
                        if (anchorX >= 1.5F) {
                            anchorX = 0.5F;
                        }
                    }
                }
                if (enabled[0]) {
                    anchorY += 0.015F;
                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275F + 244F * (1 - anchorY) / 2F),
                            (int)(10F + 244F * (1 - anchorY) / 2F), (int)(244F * anchorY),
                            (int)(244F * anchorY), (int)((1 - anchorY / 1.5) * 50), false, null);
                    if (anchorY >= 1F) {
                        enabled[1] = true;
                        if (anchorY >= 1.5F) {
                            anchorY = 0.5F;
                        }
                    }
                }
                // This is drawn after the rings so that it covers them.
                ImageDrawer.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183,
                        181, 255, false, null);
            }

            if (apertureAnim == 1 && checkProgress < 1) {
                checkProgress += 0.05;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331F + 168F * (1 - checkProgress) / 2F),
                        (int)(55F + 113F * (1 - checkProgress) / 2F), (int)(168F * checkProgress),
                        (int)(113F * checkProgress), 255, false, null);
            } else if (apertureAnim == 1 && checkProgress >= 1F) {
                checkProgress = 1F;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331F + 168F * (1 - checkProgress) / 2F),
                        (int)(55F + 113F * (1 - checkProgress) / 2F), (int)(168F * checkProgress),
                        (int)(113F * checkProgress), 255, false, null);
            }

            if (checkProgress == 1 && medalAnim < 1) {
                medalAnim += 0.05;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272F + 256F * (1 - medalAnim) / 2F),
                        (int)(154F + 102F * (1 - medalAnim) / 2F), (int)(256F * medalAnim),
                        (int)(102F * medalAnim), 255, false, null);
            } else if (checkProgress == 1 && medalAnim >= 1F) {
                medalAnim = 1F;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272F + 256F * (1 - medalAnim) / 2F),
                        (int)(154F + 102F * (1 - medalAnim) / 2F), (int)(256F * medalAnim),
                        (int)(102F * medalAnim), 255, false, null);
                updateStarEffects();
                // Once set, this stays true, so the reward panel keeps drawing on every later
                // call.
                hasPending = true;
            }

            if (hasPending) {
                drawRewardPanel();
                    if (GameConfig2.showKoReward) {
                        if (callback != null) {
                            // medalAnim is already 1 here, so the box is drawn at its full 256 by
                            // 102.
                            ImageDrawer.drawImage(frameBuffer, "car_jiesuan_jiangli_kuang.png", 520, 60, (int)(256F * medalAnim),
                                    (int)(102F * medalAnim), 255, false, null);
                            TextDrawer.drawText(frameBuffer, "恭喜您：完成" + callback.getKoCount() + " KO数", 530, 68, Color.rgb(157, 10, 2), 22F);
                            TextDrawer.drawText(frameBuffer, "获得了奖励：" + callback.getRewardText(), 530, 100, Color.rgb(157, 10, 2), 22F);
                        }
                    }
            }

        } else {
            ImageDrawer.drawImage(frameBuffer, "jiesuan2_bg.png", 0, 113, 0, 0, 255, false, null);

            if (raceType == 0) {
                // baseCount picks the image suffix, so 8 loads "jiesuan2_mingci8.png".
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_mingci" + baseCount + ".png", 250, 8, 0, 0, 255, false, null);
            } else {
                // gameMode 3 and 2 show different banners; any other value shows none.
                if (gameMode == 3) {
                    ImageDrawer.drawImage(frameBuffer, "jiesuan2_shengli.png", 268, 8, 0, 0, 255, false, null);
                } else {
                    if (gameMode == 2) {
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_shibai.png", 268, 8, 0, 0, 255, false, null);
                    }
                }
            }

            if (gameMode == 3 && inSettlement) {
                if (Settings.voiceIconEnabled) {
                    GamePayHelper.prepare();
                    // The icon draws only on calls where isReady returns true after prepare.
                    if (GamePayHelper.isReady()) {
                        voiceFrame++;
                        // voiceFrame counts 1..99 and then 0. The offset rises to 5.6 by frame 7,
                        // falls to about -7.2 by frame 23, and climbs back to about -0.8 by frame
                        // 31. It then holds until frame 0 resets it.
                        if (voiceFrame > 99) {
                            voiceFrame = 0;
                        }
                        if (voiceFrame >= 0 && voiceFrame < 8) {
                            voiceOffset = 0.8F * voiceFrame;
                        } else if (voiceFrame >= 8 && voiceFrame < 24){
                            voiceOffset -= 0.8F;
                        } else if (voiceFrame >= 24 && voiceFrame < 32) {
                            voiceOffset += 0.8F;
                        }
                        if (closePressed) {
                            // While pressed, both icons draw at 0.9 scale. Only icon2 moves with
                            // the offset.
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon2.png", closeX + (int) voiceOffset, closeY, 0, 0, 255, false, null, 0.9F);
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon1.png", closeX, closeY, 0, 0, 255, false, null, 0.9F);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon2.png", closeX + (int) voiceOffset, closeY, 0, 0, 255, false, null);
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon1.png", closeX, closeY, 0, 0, 255, false, null);
                        }
                    }
                }

            }
            int i;
            for (i = 0; i < 5; i++) {
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 307 + i * 40, 79, 0, 0, 255, false, null);
            }
            // killCount2 must stay between 0 and 5, because hp, slotUsed and slotCount have five
            // entries.
            for (i = 0; i < killCount2; i++) {
                if (i == 0) {
                    if (hp[i] > 1F) {
                        // The size shrinks by scaleDecay each call. With 0.6 that gives 10 → 6 →
                        // 3.6 → 2.16 → 1.296 → 0.78, and the value is then pinned to 1. That is
                        // about five calls per star.
                        hp[i] *= scaleDecay;
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, null, hp[i]);
                    } else if (hp[i] <= 1F) {
                        if (!slotUsed[i]) {
                            if (Settings.soundEnabled) {
                                SoundPlayer.play(SoundId.STAR);
                            }
                            // A count of 10 shakes the screen for nine calls, and the last count
                            // puts shakeOffset back to 0. The next star can start only once the
                            // count reaches 0.
                            slotCount[i] = 10;
                            slotUsed[i] = true;
                        }
                        hp[i] = 1F;
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, null, hp[i]);
                    }
                } else {
                    // Each star after the first waits until the one before it has settled at
                    // exactly 1 and its shake counter has run down to 0. This makes the stars land
                    // one after another.
                    if (hp[i - 1] == 1 && slotCount[i - 1] == 0) {
                        if (hp[i] > 1F) {
                            hp[i] *= scaleDecay;
                            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307 + i * 40, 79, 0, 0, 255, false, null, hp[i]);
                        } else {
                            if (!slotUsed[i]) {
                                if (Settings.soundEnabled) {
                                    SoundPlayer.play(SoundId.STAR);
                                }
                                slotCount[i] = 10;
                                slotUsed[i] = true;
                            }
                            hp[i] = 1F;
                            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307 + i * 40, 79, 0, 0, 255, false, null, hp[i]);
                        }
                    }
                }

                if (slotCount[i] > 1) {
                    slotCount[i]--;
                    switch (blinkIndex) {
                        case 0: ImageDrawer.shakeOffset = -5F; break;
                        case 1: ImageDrawer.shakeOffset = -5F; break;
                        case 2: ImageDrawer.shakeOffset = 5F; break;
                        case 3: ImageDrawer.shakeOffset = 5F; break;
                    }

                    // blinkIndex is shared by all stars and cycles 0 to 3, giving the pattern -5,
                    // -5, +5, +5.
                    if (++blinkIndex > 3) {
                        blinkIndex = 0;
                    }
                } else if (slotCount[i] == 1) {
                    ImageDrawer.shakeOffset = 0F;
                    slotCount[i]--;
                }
            } // End for.

            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 153, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 203, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 253, 0, 0, 255, false, null);

            if (raceType == 0) {
                TextDrawer.drawText(frameBuffer, "获得比赛冠军", 75, 162, 0, 22F);
                TextDrawer.drawText(frameBuffer, "获得比赛亚军", 75, 212, 0, 22F);
                TextDrawer.drawText(frameBuffer, "获得比赛季军", 75, 262, 0, 22F);
            } else if (raceType == 1) {
                // The limits round up. For targetSeconds 45 they read 32, 39 and 45.
                TextDrawer.drawText(frameBuffer, (int) Math.ceil(ResultScreen.targetSeconds * 0.7) + "秒内完成比赛", 75, 162, 0, 22F);
                TextDrawer.drawText(frameBuffer, (int) Math.ceil(ResultScreen.targetSeconds * 0.85) + "秒内完成比赛", 75, 212, 0,22F);
                TextDrawer.drawText(frameBuffer, ResultScreen.targetSeconds + "秒内完成比赛", 75, 262, 0, 22F);
            } else if (raceType == 3) {
                // The limits round up. For goalTime 7 they read 10, 9 and 7.
                TextDrawer.drawText(frameBuffer, "击飞" + (int) Math.ceil(goalTime * 1.3) + "名车手以上", 75, 162, 0, 22F);
                TextDrawer.drawText(frameBuffer, "击飞" + (int) Math.ceil(goalTime * 1.15) + "名车手以上", 75, 212, 0, 22F);
                TextDrawer.drawText(frameBuffer, "击飞" + (int) Math.ceil(goalTime) + "名车手以上", 75, 262, 0, 22F);
            } else if (raceType == 2) {
                TextDrawer.drawText(frameBuffer, "提前20秒完成比赛", 75, 162, 0,22F);
                TextDrawer.drawText(frameBuffer, "提前10秒完成比赛", 75, 212, 0, 22F);
                TextDrawer.drawText(frameBuffer, "击败赛道首领", 75, 262, 0, 22F);
            }

            // This loop runs only while baseCount is below 4: i goes from 2 up to 5 - baseCount.
            // If baseCount is 0 or less, i reaches 5 and runs past the five entries of
            // bonusScales.
            for (i = 2; i < 4 - baseCount + 2; i++) {
                // The stars form a chain. Slot i grows only once slot i - 1 is exactly 1, and the
                // two extra-goal slots (0 and 1) start the chain.
                if (bonusScales[i - 1] == 1F) {
                    if (bonusScales[i] < 1F) {
                        // Dividing by 0.6 grows 0.1 → 0.17 → 0.28 → 0.46 → 0.77 → 1.29. The last
                        // value is drawn once, then the next call clamps it to 1.
                        bonusScales[i] /= scaleDecay;
                        // At scale 1 this gives x = 32 and y = (4 - i) * 50 + 153, the same spot
                        // as the empty star drawn for that row. i = 4 lands on the top row at 153.
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 66 - (int) (34 * bonusScales[i]), (4 - i) * 50 + 153 + 35 - (int) (35 * bonusScales[i]),
                                0, 0, 255, false, null, bonusScales[i]);
                    } else {
                        bonusScales[i] = 1F;
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 66 - (int) (34 * bonusScales[i]), (4 - i) * 50 + 153 + 35 - (int) (35 * bonusScales[i]),
                                0, 0, 255, false, null, bonusScales[i]);
                    }
                }
            }

            if (GameConfig2.raceInfo.getExtraGoal() != 0) {
                // levelInfo must be set whenever the extra goal is non-zero.
                TextDrawer.drawText(frameBuffer,levelInfo.getName(),76, 322, Color.rgb(255, 144, 2), 25F);
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 6, 316, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 40, 316, 0, 0, 255, false, null);
                if (finished2) {
                    if (bonusScales[0] < 1F) {
                        bonusScales[0] /= scaleDecay;
                    } else {
                        bonusScales[0] = 1F;
                    }
                    ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 40 - (int) (34 * bonusScales[0]), 316 + 35 - (int) (35 * bonusScales[0]), 0, 0, 255, false, null, bonusScales[0]);
                    if (bonusScales[0] == 1F) {
                        if (bonusScales[1] < 1F) {
                            bonusScales[1] /= scaleDecay;
                        } else {
                            bonusScales[1] = 1F;
                        }
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 74 - (int) (34 * bonusScales[1]), 316 + 35 - (int) (35 * bonusScales[1]), 0, 0, 255, false, null, bonusScales[1]);
                    }
                } else {
                    // With no extra goal, or an extra goal that is not finished, both slots jump
                    // to 1 so the chain above can still move on.
                    bonusScales[0] = 1F;
                    bonusScales[1] = 1F;
                }
            } else {
                bonusScales[0] = 1F;
                bonusScales[1] = 1F;
            }

            if (rowOffsets[0] < 0) {
                // The offset goes -50, -47, … -5, -2, 1 and then clamps to 0. The next row starts
                // only once this one is exactly 0.
                rowOffsets[0] += rowSpeed;
            } else {
                rowOffsets[0] = 0;
            }

            ImageDrawer.drawImage(frameBuffer, "jiesuan2_saidaojiangli.png", 423, rowOffsets[0] + 145, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[0] + 141, 0, 0, 255, false, null);

            // rewardList must be set before the non-victory branch draws.
            if (rewardList.getRaceRewards().size() > 0) {
                for (i = 0; i < rewardList.getRaceRewards().size(); i++) {
                    // Type 3 sets the gold used in the totals; if there are several, the last one
                    // wins. Type 6 draws a second icon and amount, and any other type draws
                    // nothing.
                    switch (((RewardItem) rewardList.getRaceRewards().get(i)).getType()) {
                        case 3:
                            rowValueA = ((RewardItem) rewardList.getRaceRewards().get(i)).getAmount();
                            ImageDrawer.drawNumber(frameBuffer, "" + rowValueA, 560, rowOffsets[0] + 145, 0, 0, "pve_shuzi_", 10);
                            break;
                        case 6:
                            ImageDrawer.drawImage(frameBuffer, "main_icon_lingjian.png", 611, rowOffsets[0] + 140, 0, 0, 255, false, null);
                            ImageDrawer.drawNumber(frameBuffer, "" + ((RewardItem) rewardList.getRaceRewards().get(i)).getAmount(), 655, rowOffsets[0] + 145, 0, 0, "pve_shuzi_", 10);
                            break;
                    }
                }
            } else {
                // An empty reward list still shows a 0 so the row is never blank.
                rowValueA = 0;
                ImageDrawer.drawNumber(frameBuffer, "" + rowValueA, 560, rowOffsets[0] + 145, 0, 0, "pve_shuzi_", 10);
            }

            if (rewardList.isRaceFirstTime()) {
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, rowOffsets[0] + 137, 0, 0, 255, false, null);
            }

            // While the row slides in, the total ticks up by 3 per call. In the window from -10 to
            // -1 (hit at -8, -5 and -2) it snaps to the exact sum, so the ticking only affects the
            // display.
            if (rowOffsets[0] < -10) {
                totalGold += 3;
            } else {
                if (rowOffsets[0] >= -10 && rowOffsets[0] < -1) {
                    totalGold = rowValueA;
                }
            }
            if (rowOffsets[0] == 0) {
                if (rowOffsets[1] < 0) {
                    rowOffsets[1] += rowSpeed;
                } else {
                    rowOffsets[1] = 0;
                }
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_ewaitiaozhan.png", 423, rowOffsets[1] + 182, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[1] + 178, 0, 0, 255, false, null);

                if (rewardList.getChallengeRewards().size() > 0) {
                    for (i = 0; i < rewardList.getChallengeRewards().size(); i++) {
                        switch (((RewardItem) rewardList.getChallengeRewards().get(i)).getType()) {
                            case 3:
                                rowValueB = ((RewardItem) rewardList.getChallengeRewards().get(i)).getAmount();
                                ImageDrawer.drawNumber(frameBuffer, "" + rowValueB, 560, rowOffsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                                break;
                            case 6:
                                ImageDrawer.drawImage(frameBuffer, "main_icon_lingjian.png", 611, rowOffsets[1] + 177, 0, 0, 255, false, null);
                                ImageDrawer.drawNumber(frameBuffer, "" + ((RewardItem) rewardList.getChallengeRewards().get(i)).getAmount(), 655, rowOffsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                                break;
                        }
                    }
                } else {
                    rowValueB = 0;
                    ImageDrawer.drawNumber(frameBuffer, "" + rowValueB, 560, rowOffsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                }

                if (rewardList.isChallengeFirstTime()) {
                    ImageDrawer.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, rowOffsets[1] + 174, 0, 0, 255, false, null);
                }

                if (rowOffsets[1] < -10) totalGold += 3;
                else if (rowOffsets[1] >= -10 && rowOffsets[1] < -1) totalGold = rowValueA + rowValueB;
            }
            if (rowOffsets[1] == 0) {
                if (rowOffsets[2] < 0) {
                    rowOffsets[2] += rowSpeed;
                } else {
                    rowOffsets[2] = 0;
                }

                ImageDrawer.drawImage(frameBuffer, "jiesuan2_bisaibiaoxian.png", 423, rowOffsets[2] + 219, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[2] + 215, 0, 0, 255, false, null);
                ImageDrawer.drawNumber(frameBuffer, "" + bonusGold, 560, rowOffsets[2] + 219, 0, 0, "pve_shuzi_", 10);

                if (bonusItem > 0) {
                    ImageDrawer.drawImage(frameBuffer, "main_icon_lingjian.png", 611, rowOffsets[2] + 214, 0, 0, 255, false, null);
                    ImageDrawer.drawNumber(frameBuffer, "" + bonusItem, 655, rowOffsets[2] + 219, 0, 0, "pve_shuzi_", 10);
                }

                if (rowOffsets[2] < -10) {
                    totalGold += 3;
                } else if (rowOffsets[2] >= -10 && rowOffsets[2] < -1) {
                    totalGold = rowValueA + rowValueB + bonusGold;
                }
            }
            if (rowOffsets[2] == 0) {
                if (rowOffsets[3] < 0) {
                    rowOffsets[3] += rowSpeed;
                } else {
                    rowOffsets[3] = 0;
                }

                ImageDrawer.drawImage(frameBuffer, "jiesuan2_pingxing.png", 423, rowOffsets[3] + 256, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[3] + 252, 0, 0, 255, false, null);
                ImageDrawer.drawNumber(frameBuffer, "" + killCount2 * 50, 560, rowOffsets[3] + 256, 0, 0, "pve_shuzi_", 10);

                if (rowOffsets[3] < -10) {
                    totalGold += 3;
                } else {
                    // The last row has no window check, so once it reaches -10 the total always
                    // ends at the exact sum. For example, 3 kills adds 150.
                    totalGold = rowValueA + rowValueB + bonusGold + killCount2 * 50;
                    // allReady becomes true only after the last row has moved within 10 pixels of
                    // its place.
                    allReady = true;
                }
            }

            ImageDrawer.drawImage(frameBuffer, "jiesuan2_zongjinbi.png", 423, 328, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, 324, 0, 0, 255, false, null);
            ImageDrawer.drawNumber(frameBuffer, "" + totalGold , 560, 328, 0, 0, "pve_shuzi_", 10);
        }
    }

}
