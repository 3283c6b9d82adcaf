package com.jallatro.race;

import android.os.Handler;

import com.core.GamePayHelper;
import com.core.manager.Shop;
import com.core.manager.ShopCatalog;
import com.core.model.LotteryPrize;
import com.core.model.Shape;
import com.core.model.result.BattleResult;
import com.threed.jpct.FrameBuffer;
import com.jallatro.model.Kart;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.Settings;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RaceScene extends BaseScreen {
    public static boolean button1Down = false;
    public static boolean button2Down = false;
    public static boolean button3Down = false;
    public static boolean button4Down = false;
    public static boolean button5Down = false;
    public static FrameBuffer frameBuffer;
    public static int gameMode = 0;
    public static Handler uiHandler;
    public static List prizeList = new ArrayList();
    public static boolean showLuxuryPackage = false;
    public static Kart playerCar;
    public static boolean inSettlement = false;
    protected static int buttonY3 = 379;
    protected static int buttonX3 = 132;
    public static BattleResult battleResult;

    private static Shape motoReward;



    /**
     * Logs the task id, then forwards the increment to GamePayHelper.
     */
    public static void uploadTask(int taskID, int addNum) {
        System.out.println(taskID + "TaskID");
        GamePayHelper.getInstance().submitTask(taskID, addNum);
    }



    /**
     * Draws the result-screen buttons for the current state. buttonX3 is static and is rewritten
     * on every call, so after a draw it holds the left x of the layout just drawn. Three-button
     * rows start at 132 and use offsets +203 (middle) and +407 (right), giving x = 132, 335 and
     * 539. Single-button rows sit at 322. A pressed button is drawn at 0.9 scale, except the
     * luxury package, which swaps its texture.
     */
    protected static void drawButtons(int buttonType) {

        // Any buttonType other than 0 shows only the return-hall button, in the single slot.
        if (buttonType == 0) {

            if (inSettlement) {


                // In settlement, a raceMode other than 1 also shows only the return-hall button at
                // 322.
                if (GameConfig2.raceMode == 1) {
                    buttonX3 = 132;

                    if (button1Down) { //Return to hall button
                        ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                    }

                    if (Settings.playMode == 0) {

                        // In playMode 0 the continue button appears only on stage 27; on other
                        // stages only return-hall is shown.
                        if (GameConfig2.stageId == 27) {  //Continue button
                            if (button2Down) {
                                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                            }


                        }

                    } else {
                        if (gameMode == 3) {

                            // Arena 99 gets no next-stage button.
                            if (GameConfig2.arena.getId() != 99) {
                                if (button2Down) { //Next stage button
                                    ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_xiayiguan.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                                } else {
                                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_xiayiguan.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                                }
                            }


                        } else {

                            // The luxury package is drawn before the change/modify button, so that
                            // button is painted over it where the two overlap.
                            if (showLuxuryPackage) {
                                if (button5Down) { //Luxury gift package button
                                    ImageDrawer.drawTexture(frameBuffer, "luxury_package2_lite", buttonX3 + 222, buttonY3, 0, 0, 255, false, null);
                                } else {
                                    ImageDrawer.drawTexture(frameBuffer, "luxury_package_lite", buttonX3 + 222, buttonY3, 0, 0, 255, false, null);
                                }
                            }

                            // playerCar must be non-null here. When a higher-level car exists, the
                            // change-car button and its hint replace the modify button in the
                            // middle slot.
                            if (ShopCatalog.getInstance().getBestCar().getLevel() > playerCar.level) { //Change car button with its hint
                                if (button4Down) {
                                    ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                                } else {
                                    ImageDrawer.drawImage(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                                }

                                // The hint sits 70 px left of and 50 px below the middle button.
                                ImageDrawer.drawImage(frameBuffer, "jiesuan_genghuan_tishi.png", buttonX3 + 203 - 70, buttonY3 + 50, 0, 0, 255, false, null);
                            } else {
                                if (button4Down) {
                                    ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                                } else {
                                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                                }
                            }

                            if (button3Down) { //Play again button
                                ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                            }
                        }


                    }


                } else {
                    buttonX3 = 322;

                    if (button1Down) { //Return to hall button
                        ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                    }
                }


            } else {


                if (Settings.playMode == 0) {

                    buttonX3 = 132;

                    if (button1Down) { //Return to hall button
                        ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                    }

                    if (button2Down) { //Continue button
                        ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                    }


                } else {

                    // gameMode 3 outside settlement shows a single continue button in the centre
                    // slot, driven by button1Down rather than button2Down.
                    if (gameMode == 3) {

                        buttonX3 = 322;


                        if (button1Down) { //Continue button
                            ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_jixu.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "jiesuan_button_jixu.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                        }


                    } else {

                        buttonX3 = 132;

                        if (button1Down) { //Return to hall button
                            ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                        }


                        if (ShopCatalog.getInstance().getBestCar().getLevel() > playerCar.level) { //Change car button with its hint
                            if (button4Down) {
                                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                            }

                            ImageDrawer.drawImage(frameBuffer, "jiesuan_genghuan_tishi.png", buttonX3 + 203 - 70, buttonY3 + 50, 0, 0, 255, false, null);
                        } else {
                            if (button4Down) {
                                ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                            }
                        }

                        if (button3Down) { //Play again button
                            ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                        }
                    }

                }


            }


        } else {
            buttonX3 = 322;

            if (button1Down) { //Return to hall button
                ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
            }
        }
    }

    private static void drawPrize(int colNum, int drawX, int drawY, float dpi) {

        // colNum must be a valid index into prizeList, and the entry must be a LotteryPrize, or
        // this throws.
        LotteryPrize lotPrize = (LotteryPrize) prizeList.get(colNum);
        // Types other than 3, 4, 5, 6, 8 and 9 draw nothing.
        switch (lotPrize.getType()) {

            case 3: //Coin

                ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_jinbi2.png", drawX - 28, drawY, 0, 0, 255, false, null, 0.8f * dpi);

                // Coin values of 10000 or more are shown in units of 10000 with a "w" suffix.
                // Integer division truncates, so 25000 shows "x2w" and 9999 shows "x9999".
                if (lotPrize.getValue() >= 10000) {
                    ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue() / 10000 + "w", drawX + 8, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                } else {
                    ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 8, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                }

                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti2.png", drawX + 4, drawY + 90, 0, 0, 255, false, null, dpi);

                break;


            case 4:  //Gem

                ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_zuanshi2.png", drawX - 15, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 18, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti3.png", drawX + 4, drawY + 90, 0, 0, 255, false, null, dpi);

                break;


            case 6:  //Parts

                ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_lingjian2.png", drawX - 6, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti4.png", drawX + 4, drawY + 90, 0, 0, 255, false, null, dpi);

                break;


            case 9:  //Prop

                // Prop types outside 0..2 draw nothing.
                switch (lotPrize.getPropType()) {
                    case 0:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_goumai_daojv2.png", drawX, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                        ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti7.png", drawX - 2, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 1:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_goumai_daojv3.png", drawX - 8, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                        ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti15.png", drawX - 8, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 2:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_goumai_daojv1.png", drawX, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                        ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti5.png", drawX + 6, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;


                    default:
                        break;
                }

                break;
            case 5:  //Car, the value is the car id
                // Only car ids 2 to 10 have artwork; any other id leaves the cell empty. Car icons
                // are drawn at full dpi scale, not the 0.8 used for the other icons.
                switch (lotPrize.getValue()) {
                    case 2:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che8.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti11.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;

                    case 3:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_qiandao_lingmoche.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti11.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 4:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che2.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti12.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);

                        break;
                    case 5:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che5.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti13.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 6:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che1.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti8.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 7:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che3.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti16.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 8:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che7.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti17.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);

                        break;
                    case 9:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che6.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti9.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 10:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che4.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti14.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    default:
                        break;
                }

                break;
            case 8: //PVE bounty token

                // The bounty icon is scaled 1.5x and shifted right and down to match the size of
                // the other icons.
                ImageDrawer.drawImageScaled(frameBuffer, "car_PVE_shangjinling_tubiao.png", drawX + 20, drawY + 10, 0, 0, 255, false, null, 1.5f * dpi);
                ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti10.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);
                break;

        }
    }

    /**
     * Reports a finished race: task progress first, then analytics, then a UI message, then the
     * result submission. Expects uiHandler and GameConfig2.arena to be set before it is called.
     */
    protected static void uploadSettlement(int star, int score, boolean greatVictory) {

        Random EarNum = new Random();
        // nextInt(4) yields 0..3, so task 113 always gets 5 to 8 added, e.g. 2 + 5 = 7.
        int Ear = EarNum.nextInt(4) + 5;


        uploadTask(113, Ear);

        uploadTask(101, 1);

        // A score of zero or below skips task 102.
        if (score > 0) {

            uploadTask(102, 1);

        }

        if (greatVictory) {

            uploadTask(103, 1);

            // Only raceMode 1 and 0 are tracked; any other mode sends no victory event.
            if (GameConfig2.raceMode == 1) {
                Analytics.trackEvent("4", Analytics.victoryEvent, GameConfig2.arena.getId() + "", "0");

            } else if (GameConfig2.raceMode == 0) {

                Analytics.trackEvent("4", Analytics.victoryEvent, "practise", "0");
            }

        }


        System.out.println("开始pve上传  结算！");
        uiHandler.sendEmptyMessage(4);


        // Arena 401 uses the challenge submission and never goes through submitResult, so
        // greatVictory and stageIndex are not sent for it.
        if (GameConfig2.arena.getId() != 401) {


            // The score event needs a positive score here, but the 401 branch below sends it
            // unconditionally.
            if (score > 0) {

                Analytics.trackEvent("4", Analytics.scoreEvent, GameConfig2.arena.getId() + "", "0");

            }

            GamePayHelper.getInstance().submitResult(score, greatVictory, false, GameConfig2.stageIndex);

        } else {


            GamePayHelper.getInstance().submitChallengeResult(score, false, 30);

            Analytics.trackEvent("4", Analytics.scoreEvent, GameConfig2.arena.getId() + "", "0");


            if (GameConfig2.rewardEnabled) {

                // rewardText must be non-null; an empty text means no reward is granted.
                if (!GameConfig2.rewardText.equals("")) {

                    // The reward id is an offset from RewardConfig.baseRewardId, and the same id
                    // is used both to grant and to look up the shop item.
                    int id = RewardConfig.baseRewardId + GameConfig2.rewardOffset;

                    GamePayHelper.getInstance().grantReward(id, GameConfig2.rewardCount);

                    Shop shop = Shop.getInstance();
                    motoReward = shop.getItem(id);


                    // The lookup may find nothing; motoReward is then null and is only used for
                    // this log line.
                    if (motoReward != null) {
                        System.out.println("motoBhreward.getdes" + motoReward.toString());
                    }
                }
            }


        }


    }

    public static void setResultData(BattleResult result) {
        battleResult = result;
    }
}
