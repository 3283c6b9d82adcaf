package com.jallatro.race;

import android.graphics.Color;
import com.threed.jpct.FrameBuffer;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.TextDrawer;

/**
 * Draws one pack dialog chosen by dialogMode. It slides in from above with pulsing stars and a
 * cycling aperture, and an optional overlay goes on top. All state is static, so it persists
 * between calls and across instances.
 */
public class RaceScene extends BaseScreen {
    /**
     * render draws only into this buffer, and nothing in this class assigns it, so it must be set
     * before the first call.
     */
    public static FrameBuffer frameBuffer;
    public static boolean fullView = false;
    
    /**
     * These ping-pong values are passed as the last argument of drawImageScaled for the four
     * stars. The buttons use that same argument for 0.9 when pressed. Each star has its own start
     * value and direction flag.
     */
    static float pulseAlpha1 = 0.6f;
    static float pulseAlpha2 = 0.5f;
    static float pulseAlpha3 = 0.4f;
    static float pulseAlpha4 = 0.7f;
    static boolean pulseUp1 = true;
    static boolean pulseUp2 = true;
    static boolean pulseUp3 = true;
    static boolean pulseUp4 = true;
    
    /**
     * The dialog starts 370 px above its resting place and moves down from there.
     */
    static int slideOffset = -370;
    
    /**
     * This is the starting position of the button drawn after the switch, used until a mode 0 to 4
     * frame overwrites it.
     */
    public static int buttonX2 = 112 ;
    public static int buttonY2 = 382 ;
    
    public static boolean menuPressed = false;
    public static int dialogMode = 0;       // 0: 19元礼包, 1: 29A礼包, 2: 29B礼包, 3: 道具礼包, 4: 19元折扣礼包
    public static int panelX = 160;
    public static int dialogY = 120;
    public static int bodyHeight = 60;
    public static int dialogWidth = 480;
    
    public static int buttonX4 = 0;
    public static int buttonY4 = 0;
    
    public static int buyButtonX = 0;
    public static int buyButtonY = 0;
    
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    
    public static boolean okPressed = false;
    public static boolean closePressed2 = false;
    public static boolean button3Hover = false;
    
    public static float apertureAnim2 = 0.0f;

    public static void render() {
        apertureAnim2 += 0.2f;
        // This wraps before 2.9, so (int) (apertureAnim2 + 1.0f) below is always 1, 2 or 3. Only
        // aperture images 1 to 3 are ever requested, each for about five frames of 0.2 steps. The
        // increment runs before drawing, so the first frame already uses 0.2.
        if (apertureAnim2 >= 2.9) {
            apertureAnim2 = 0.0f;
        }
        // Each value rises to just past 1.0 and falls to just under 0.4. It flips direction only
        // after crossing a bound, so it can overshoot by one step, for example 1.02 for this first
        // one. The four different steps keep the stars out of phase; this one takes about 30
        // frames each way, (1.0 - 0.4) / 0.02.
        if (pulseUp1) {
            pulseAlpha1 += 0.02f;
            if (pulseAlpha1 > 1.0f)
                pulseUp1 = false;
        } else {
            pulseAlpha1 -= 0.02f;
            if (pulseAlpha1 < 0.4)
                pulseUp1 = true;
        }

        if (pulseUp2) {
            pulseAlpha2 += 0.023f;
            if (pulseAlpha2 > 1.0f)
                pulseUp2 = false;
        } else {
            pulseAlpha2 -= 0.023f;
            if (pulseAlpha2 < 0.4)
                pulseUp2 = true;
        }

        if (pulseUp3) {
            pulseAlpha3 += 0.025f;
            if (pulseAlpha3 > 1.0f)
                pulseUp3 = false;
        } else {
            pulseAlpha3 -= 0.025f;
            if (pulseAlpha3 < 0.4)
                pulseUp3 = true;
        }

        if (pulseUp4) {
            pulseAlpha4 += 0.027f;
            if (pulseAlpha4 > 1.0f)
                pulseUp4 = false;
        } else {
            pulseAlpha4 -= 0.027f;
            if (pulseAlpha4 < 0.4)
                pulseUp4 = true;
        }
        // The offset climbs 20 per frame from -370 and stops at the first non-negative value,
        // which is 10, not 0. After 19 frames the dialog rests at dialogY 130. This method never
        // sets it back, so the slide plays again only if other code makes it negative.
        if (slideOffset < 0) {
            slideOffset += 20;
        }

        // Layout is reset every frame because mode 3 and the overlay overwrite these fields with
        // their own values. Without the reset, dialogY += slideOffset would pile up frame after
        // frame instead of being applied once to the base of 120.
        panelX = 106;
        dialogY = 120;
        bodyHeight = 215;
        // 106 + 588 + 106 = 800, so the dialog is centred on the 800-wide background. Mode 3 and
        // the overlay keep that centring with 160 + 480 + 160.
        dialogWidth = 588;
        dialogY += slideOffset;

        switch (dialogMode) {
            // Modes 0, 1, 2 and 4 repeat the same frame geometry in separate copies. A change to
            // the header, body, strip or button positions must be made in each one.
            case 0: {
                // This is drawn first and full-screen, and every later draw lands on top of
                // earlier ones. That is why the head image and stars drawn after the body overlap
                // it.
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                // The stars use absolute x positions rather than panelX, so they stay put when
                // panelX changes between 106 and 160.
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti1.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_chuanqi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_19_che.png", panelX + 270, dialogY + 71, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zeng.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju.png", panelX + 18, dialogY + 190, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_jinbi.png", panelX + 228, dialogY + 198, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_19.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_1.png", panelX + 177, dialogY + 238, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                // Button positions are recomputed every frame so they follow the sliding dialog;
                // readers of these public fields see the last frame's values. Once settled,
                // buyButtonY is 130 + 215 + 51 = 396, the top of the lower strip, and the close
                // button sits at x 106 + 588 - 30 = 664.
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                // A hovered or pressed button is drawn at 0.9 scale as feedback rather than with a
                // separate image.
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            case 1: {
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti2.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_daoqi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_29A_che.png", panelX + 263, dialogY + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zeng.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju.png", panelX + 18, dialogY + 190, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_jinbi.png", panelX + 228, dialogY + 198, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_29.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_1.png", panelX + 177, dialogY + 238, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            case 2: {
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti2.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_dukadi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_29B_che.png", panelX + 265, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zeng.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju.png", panelX + 18, dialogY + 190, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_jinbi.png", panelX + 228, dialogY + 198, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_29.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_6.png", panelX + 177, dialogY + 238, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_5.png", panelX + 395, dialogY + 168, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            case 3: {
                // This mode sets its own narrower layout and puts dialogY back to 120, which drops
                // the slide offset, so this pack appears in place at once.
                panelX = 160;
                dialogY = 120;
                bodyHeight = 215;
                dialogWidth = 480;
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_3.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 50, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti3.png", panelX + 160, dialogY - 14, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju_kuang.png", panelX + 18, dialogY + 70, 0, 0, 255, false, null);
                // Each item icon sits 25 right and 8 down inside its box, drawn at 45 by 45, with
                // the count image a further 5 right and 55 down. The first slot gives box (178,
                // 190), icon (203, 198) and count (208, 253).
                ImageDrawer.drawImage(frameBuffer, "car_daoju_chongci.png", panelX + 18 + 25, dialogY + 70 + 8, 45, 45, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_shuzi_5.png", panelX + 18 + 25 + 5, dialogY + 70 + 8 + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju_kuang.png", panelX + 137, dialogY + 70, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_daoju_paodan.png", panelX + 137 + 25, dialogY + 70 + 8, 45, 45, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_shuzi_5.png", panelX + 137 + 25 + 5, dialogY + 70 + 8 + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju_kuang.png", panelX + 80, dialogY + 168, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "bisai_gongji.png", panelX + 80 + 25, dialogY + 168 + 8, 45, 45, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_shuzi_5.png", panelX + 80 + 25 + 5, dialogY + 168 + 8 + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_2_ziti_1.png", panelX + 240, dialogY + 115, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buttonX4 = 342;
                buttonY4 = dialogY + bodyHeight + 51 + 5;
                closeButtonX = panelX + dialogWidth - 30;
                // The close button is 5 below the top here, against 15 in the other modes. Its
                // pressed state swaps to a second image instead of scaling.
                closeButtonY = dialogY + 5;
                buttonX2 = panelX + 8;
                // With dialogY 120 this puts buttonY4 at 120 + 215 + 51 + 5 = 391 and the
                // buttonX2/buttonY2 button 8 higher at 383.
                buttonY2 = buttonY4 - 8;
                if (!okPressed) {
                    ImageDrawer.drawImage(frameBuffer, "car_shangcheng_button_chongzhi.png", buttonX4, buttonY4, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_button_chongzhi.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
                }
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                }
                break;
            }
            case 4: {
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti1.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_daoqi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_29A_che.png", panelX + 263, dialogY + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zhe.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                // This mode uses the 19 price image with mode 1's car and caption. It draws no
                // item and coin row, and its badge is libao_tubiao_zhe instead of
                // libao_tubiao_zeng.
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_19.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_4.png", panelX + 390, dialogY + 180, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_3.png", panelX + 214, dialogY + 220, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            default:
                break;
        }
        // This is drawn after the switch so it sits above the dialog. For a dialogMode outside 0
        // to 4 nothing else is drawn, and this button keeps its last position, which is 112, 382
        // before any mode has set it.
        if (menuPressed) {
            ImageDrawer.drawImageScaled(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", buttonX2, buttonY2, 0, 0, 255, false, null, 0.9f);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", buttonX2, buttonY2, 0, 0, 255, false, null);
        }
        // The overlay is drawn last, over the dialog and the buttonX2 button, and it ignores
        // slideOffset. It overwrites the layout and the close and OK positions, so while it shows
        // those public fields describe the overlay. buyButtonX/Y and buttonX2/Y2 keep the dialog's
        // values.
        if (fullView) {
            panelX = 160;
            dialogY = 120;
            bodyHeight = 100;
            dialogWidth = 480;
            
            ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
            // The title is placed 50 left of the panel middle, 160 + 240 = 400, so it starts at x
            // 350.
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png", panelX + dialogWidth / 2 - 50, dialogY + 10, 0, 0, 255, false, null);
            buttonX4 = 342;
            // This gives 120 + 100 + 51 + 5 = 276, just below the lower strip's top edge.
            buttonY4 = dialogY + bodyHeight + 51 + 5;
            closeButtonX = panelX + dialogWidth - 30;
            closeButtonY = dialogY + 5;
            
            TextDrawer.drawText(frameBuffer, "\u53ef\u4e0d\u8981\u5c0f\u770b\u8fd9\u8f86\u8f66\u7684\u5b9e\u529b\u54e6\uff01", panelX + 95, dialogY + 51 + 20, Color.BLACK, 25.0f);
            TextDrawer.drawText(frameBuffer, "\u5c31\u5148\u501f\u4f60\u4f7f\u7528\u4e00\u4e0b\u5427\uff01", panelX + 140, dialogY + 51 + 30 + 30, Color.BLACK, 25.0f);
            if (!okPressed) {
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4, 0, 0, 255, false, null);
            } else {
                ImageDrawer.drawImageScaled(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
            }
        }
    }
}
