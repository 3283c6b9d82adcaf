package com.jallatro.race;

import com.threed.jpct.FrameBuffer;
import com.jallatro.mypay.PayConfig;
import com.jallatro.mypay.PayManager;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.TextDrawer;

public class RaceScene extends BaseScreen {

    // Each text line is drawn twice: a white copy one pixel lower as a shadow, then the black text.
    protected static void drawBuyDialog(){
        // These values are reset on every call, so bodyHeight becomes 100 whatever it held. The
        // frame stacks a 51-pixel top strip, the body and a 51-pixel bottom strip: 120 to 322.
        panelX = 160;
        dialogY = 120;
        bodyHeight = 100;
        dialogWidth = 480;
        // The full-screen backdrop is drawn first so that every later image lands on top of it.
        ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY + offsetY, dialogWidth, 51, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX, (dialogY + 51) + offsetY, dialogWidth, bodyHeight, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, ((dialogY + 51) + bodyHeight) + offsetY, dialogWidth, 51, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_daoju.png", (panelX + (dialogWidth / 2)) - 50, (dialogY + 10) + offsetY, 0, 0, 255, false, null);
        buttonX4 = 342;
        // Button and close positions are stored without offsetY, which is added only when drawing;
        // here buttonY4 = 120 + 100 + 51 + 5 = 276, five pixels into the bottom strip.
        buttonY4 = ((dialogY + bodyHeight) + 51) + 5;
        closeButtonX = (panelX + dialogWidth) - 30;
        closeButtonY = dialogY + 5;
        // Any other pendingAction draws only the frame and buttons, with no message.
        if (pendingAction == 0) {
            if (payMode == 1) {
                TextDrawer.drawText(frameBuffer, "您当前金币不足", ((panelX + 115) + 50), ((dialogY + 51) + 25) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "您当前金币不足", ((panelX + 115) + 50), (dialogY + 51) + 25, -16777216, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否花费200钻石进行兑换？", panelX + 50 + 65, ((dialogY + 51) + 25) + 40 + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否花费200钻石进行兑换？", panelX + 50 + 65, ((dialogY + 51) + 25) + 40, -16777216, 25.0f);
            } else if(payMode == 2) {
                TextDrawer.drawText(frameBuffer, "您当前金币和钻石不足", ((panelX + 115) + 15), ((dialogY + 51) + 25) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "您当前金币和钻石不足", ((panelX + 115) + 15), (dialogY + 51) + 25, -16777216, 25.0f);
                // Price is an integer divided by 100 and shown in yuan, so it is stored in
                // hundredths and any remainder is dropped; 650 shows as 6. The pay index is looked
                // up again for every array read.
                TextDrawer.drawText(frameBuffer, "是否花费" + (PayConfig.prices[PayManager.pickPayIndex(200)] / 100) + "元购买" + PayConfig.diamonds[PayManager.pickPayIndex(200)] + "钻石然后兑换为金币？", panelX + 20, ((dialogY + 51) + 25) + 40 + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否花费" + (PayConfig.prices[PayManager.pickPayIndex(200)] / 100) + "元购买" + PayConfig.diamonds[PayManager.pickPayIndex(200)] + "钻石然后兑换为金币？", panelX + 20, ((dialogY + 51) + 25) + 40, -16777216, 25.0f);
            } else {
                TextDrawer.drawText(frameBuffer, "购买", ((panelX + 50) + 50), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "购买", ((panelX + 50) + 50), (dialogY + 51) + 30, -16777216, 25.0f);
                // An itemType outside 0 to 2 draws no icon or price, but the "是否购买？" line below
                // still appears.
                switch (itemType) {
                    case 0:
                        ImageDrawer.drawScaledImage(frameBuffer, "car_goumai_daojv2.png", (((panelX + 50) + 50) + 25), dialogY + 51, 0, 0, 255, false, null, 0.4f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), (dialogY + 51) + 30, -16777216, 25.0f);
                        // The diamond icon sits at x = 160 + 275 = 435, and the " X 200" text at x
                        // = 470.
                        ImageDrawer.drawImage(frameBuffer, "main_icon_dia.png", ((((panelX + 50) + 100) + 50) + 50) + 25, dialogY + 51 + 25, 0, 0, 255, false, null);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, (dialogY + 51) + 30, -16777216, 25.0f);
                        break;
                    case 1:
                        ImageDrawer.drawScaledImage(frameBuffer, "car_goumai_daojv3.png", ((panelX + 50) + 50) + 10, dialogY + 51, 0, 0, 255, false, null, 0.4f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), (dialogY + 51) + 30, -16777216, 25.0f);
                        ImageDrawer.drawImage(frameBuffer, "main_icon_dia.png", ((((panelX + 50) + 100) + 50) + 50) + 25, dialogY + 51 + 25, 0, 0, 255, false, null);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, (dialogY + 51) + 30, -16777216, 25.0f);
                        break;
                    case 2:
                        ImageDrawer.drawScaledImage(frameBuffer, "car_goumai_daojv1.png", ((panelX + 50) + 50) + 20, dialogY + 51, 0, 0, 255, false, null, 0.4f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), (dialogY + 51) + 30, -16777216, 25.0f);
                        ImageDrawer.drawImage(frameBuffer, "main_icon_dia.png", ((((panelX + 50) + 100) + 50) + 50) + 25, dialogY + 51 + 25, 0, 0, 255, false, null);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, (dialogY + 51) + 30, -16777216, 25.0f);
                        break;
                }
                TextDrawer.drawText(frameBuffer, "是否购买？", panelX + 50 + 140, (((dialogY + 51) + 30) + 40) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否购买？", panelX + 50 + 140, ((dialogY + 51) + 30) + 40, -16777216, 25.0f);
            }
        }
        // The pressed button is scaled to 0.9 from the same top-left corner, so it shrinks toward
        // that corner.
        if (okPressed) {
            ImageDrawer.drawScaledImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4 + offsetY, 0, 0, 255, false, null, 0.9f);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4 + offsetY, 0, 0, 255, false, null);
        }
        if (closePressed2) {
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY + offsetY, 0, 0, 255, false, null);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY + offsetY, 0, 0, 255, false, null);
        }
    }


    public static int gameMode = 0;

    /**
     * This writes gameMode, not itemType, so it does not change which item the dialog shows.
     */
    public static void setSelectedItem(int i) {
        gameMode = i;
    }

    /**
     * Starting at -480 puts the frame and buttons a full screen height above their resting place.
     * Only the frame, title image and buttons use offsetY; the backdrop and text do not.
     */
    public static int offsetY = -480;

    public static int pendingAction = 0;

    public static int payMode = 0;
    public static int itemType = 0;

    public static int panelX = 160;
    public static int dialogY = 120;
    public static int bodyHeight = 60;
    public static int dialogWidth = 480;
    public static int buttonX4 = 0;
    public static int buttonY4 = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    public static boolean okPressed = false;
    public static boolean closePressed2 = false;
    /**
     * This must be assigned before drawBuyDialog runs, since every draw call uses it.
     */
    public static FrameBuffer frameBuffer;

}
