package com.jallatro.race;

import android.graphics.Color;
import com.core.GamePayHelper;
import com.core.car.CarSelector;
import com.threed.jpct.FrameBuffer;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.TextDrawer;
import java.util.ArrayList;
import java.util.List;

public class RaceScene extends BaseScreen {
	/**
	 * Every draw method here renders into this buffer, so it must be set before any of them is
	 * called.
	 */
	public static FrameBuffer frameBuffer;

	public static int slideSpeed = 30;
	
	
	
	// ------抽奖卡------
	static int cardStartX = 87, cardStartY = 100;// 抽奖卡矩阵的起始位置
	/* 被选中的奖励卡 */
	static int selectedCard = -1;
	public static int pageIndex = 0;
	/**
	 * 0--待机（卡片遮住）； 1--待机（选中卡片开始消失）
	 * 2--待机（选中卡片开始出现） 
	 * 3--领取（其余卡片开始消失）
	 * 4--领取（其余卡片开始出现）
	 * 5--领取（卡片显现在2*5的矩阵）
	 * 6--领取（勾勾显现）
	 */
	/** 缩放比例 */
	static float[] cardScales = { 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f };
	/**
	 * These are stamp scales per card, starting at 8x and shrinking to 1x.
	 */
	static float[] limits = { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
	/** 奖品列表 */
	public static List prizeList = new ArrayList();
	
	
	
	/* 第二个提示框 */
	public static int panelX = 160;
	public static int dialogY = 120;
	public static int buttonX4 = 0, buttonY4 = 0;
	public static int closeButtonX = 0, closeButtonY = 0;
	/** 确定键 按下 */
	public static boolean okPressed = false;
	public static boolean closePressed2 = false;

	
	
	
	public static int buyX, buyY;
	public static boolean buyPressed;
	
	public static int closeX2, closeY2;
	public static boolean closeHeld;

	public static int panelSlide;

	
	// ————绘制礼包
	public static void drawGiftPack() {
		
		// The panel slides down by slideSpeed each frame until it reaches 0. The check comes
		// before the add, so it can overshoot for one frame. For example, starting at -100 gives
		// -70, -40, -10, then +20, and only the next frame clamps it to 0.
		if (panelSlide < 0) {
			panelSlide += slideSpeed;
		}else{
			panelSlide=0;
		}
		
		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_bg.png", 107,
				81 + panelSlide, 0, 0, 255, false, null);
		ImageDrawer
				.drawImage(frameBuffer, "car_kaiju_saiche_tubiao.png", 129,
						151 + panelSlide, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_saiche_ziti2.png", 146,
				90 + panelSlide, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_saiche_ziti.png",
				365, 180 + panelSlide, 0, 0, 255, false,
				null);
		// This chooses between the two button images depending on whether payment is enabled. The
		// pressed state reuses the same image at 0.9 scale.
		if (!MainActivity.payEnabled) {
			if (buyPressed) {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png", buyX,
						buyY + panelSlide, 0, 0, 255, false, null, 0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png", buyX,
						buyY + panelSlide, 0, 0, 255, false, null);
			}
		} else {
			if (buyPressed) {
				ImageDrawer
						.drawImage(frameBuffer, "car_libao_button_goumai.png", buyX,
								buyY + panelSlide, 0, 0, 255, false, null, 0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyX,
						buyY + panelSlide, 0, 0, 255, false, null);
			}
		}
		boolean held = closeHeld;
		// 关闭键
		ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeX2,
				closeY2 + panelSlide, 0, 0, 255, false, null);
	}
	
	
	
	/** 绘制第二次提示框 */
	public static void drawSecondPopup() {
		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		// 背景
		ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_dikuang.png", 97, 49, 0, 0,
				255, false, null);
		buttonX4 = 394;
		buttonY4 = 356;
		// 关闭键位置
		closeButtonX = 629;
		closeButtonY = 102;
		// 购买键
		if (okPressed) {
			ImageDrawer.drawImage(frameBuffer, "car_ercitanchuang_button_goumai1.png",
					buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
		} else {
			ImageDrawer.drawImage(frameBuffer, "car_ercitanchuang_button_goumai2.png",
					buttonX4, buttonY4, 0, 0, 255, false, null);
		}
		// 画文字信息
		ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_xiangou.png", 261, 144, 0,
				0, 255, false, null);
		// 关闭键
		if (closePressed2) {
			ImageDrawer
					.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png",
							closeButtonX, closeButtonY, 0, 0, 255, false, null);
		} else {
			ImageDrawer
					.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png",
							closeButtonX, closeButtonY, 0, 0, 255, false, null);
		}
	}

	
	/** 抽奖卡界面的绘制 */
	public static void drawLotteryCards() {
		/**  0--待机（卡片遮住） */
		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		// 背景
		ImageDrawer.drawImage(frameBuffer, "car_choujiang_bg.png", 67, 33, 0, 0, 255,
				false, null);

		GamePayHelper.getInstance();
		int goodsNum = GamePayHelper.getLotteryPrice();
		// The title image depends on the lottery price. Any price other than 19 or 29 draws no
		// title.
		if (goodsNum == 19) {
			ImageDrawer
					.drawImage(frameBuffer, "car_choujiang_title2.png", 338, 40, 0, 0,
							255, false, null);
		} else if (goodsNum == 29) {
			ImageDrawer
					.drawImage(frameBuffer, "car_choujiang_title1.png", 338, 40, 0, 0,
							255, false, null);
		}

		// pageIndex 0 has no transition here. Leaving it, and leaving states 5 and 6, is driven
		// from outside this method. Only states 1 to 4 advance themselves.
		if (pageIndex == 0) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					// Card index is i*5+j, with row i in 0..1 and column j in 0..4. For example,
					// card 7 is i=1, j=2, drawn at x=87+2*128=343, y=100+134=234. Its prize is
					// drawn 22 px right and 12 px down from there.
					ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
							cardStartX + j * 128, cardStartY + i * 134, 0, 0,
							255, false, null);
				}
			}
		}
		/** 1--待机（选中卡片开始消失） */
		else if (pageIndex == 1) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						// This card index must be 0..9 before state 1 is entered. With -1 no card
						// matches, and states 1 and 2 never advance.
						if (cardScales[selectedCard] > 0) {
							cardScales[selectedCard] -= 0.05f;
						} else {
							cardScales[selectedCard] = 0f;
							// The card is drawn at scale 0 this frame. State 2 then regrows it
							// from 0 using the face-up image, about 20 frames at 0.05 per frame.
							pageIndex++;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null);
					}
				}
			}
		}
		/** 2--待机（选中卡片开始出现） */
		else if (pageIndex == 2) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						if (cardScales[selectedCard] < 1) {
							cardScales[selectedCard] += 0.05f;
						} else {
							cardScales[selectedCard] = 1f;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						
						// Exact float equality works only because the clamp above forces the scale
						// to 1f. Stepping 0.05f from 0 may never land on 1 exactly, so the stamp
						// starts shrinking one frame after the clamp.
						if (cardScales[selectedCard] ==1) {
							if (limits[selectedCard] > 1) {
								// The stamp shrinks from 8x toward 1x. 8 → 6.4 → 5.12 …; after ten
								// steps it is about 0.86, and the next frame clamps it to 1 and
								// moves to state 3.
								limits[selectedCard] *= 0.8f;
							} else {
								limits[selectedCard] = 1f;
								pageIndex++;
							}
							ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
									cardStartX + j * 128, cardStartY + i * 134,
									0, 0, 255, false, null, limits[selectedCard]);
						}
						
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null);
					}
				}
			}
		}
		/** 3--领取（其余卡片开始消失） */
		else if (pageIndex == 3) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
									cardStartX + j * 128, cardStartY + i * 134,
									0, 0, 255, false, null, limits[selectedCard]);
					} else {
						if (cardScales[i * 5 + j] > 0) {
							cardScales[i * 5 + j] -= 0.05f;
						} else {
							cardScales[i * 5 + j] = 0f;
							// Every other card shrinks by the same step, so they reach zero in the
							// same frame. The first one to do so sets state 4, and the rest of
							// this pass still draws at zero.
							pageIndex = 4;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
					}

				}
			}
		}
		/** 4--领取（其余卡片开始出现） */
		else if (pageIndex == 4) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[selectedCard]);
					} else {
						if (cardScales[i * 5 + j] < 1) {
							cardScales[i * 5 + j] += 0.05f;
						} else {
							cardScales[i * 5 + j] = 1f;
							pageIndex = 5;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
						drawPrize(i * 5 + j, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12, cardScales[i * 5 + j]);
					}
				}
			}
		}
		/** 5--领取（卡片显现在2*5的矩阵） */
		else if (pageIndex == 5) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[selectedCard]);
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
						drawPrize(i * 5 + j, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12, cardScales[i * 5 + j]);
					}
				}
			}
			// 确定键
			buttonX4 = 456;
			buttonY4 = 398;
			// 取消键
			closeButtonX = 203;
			closeButtonY = 398;
			// 提示语
			CarSelector.getInstance();
			float x = (float) CarSelector.getTotalValue(prizeList);

			 // A price of 0 means a free draw, so the total-value line is hidden. A price other
			 // than 0, 19 or 29 shows no title and no confirm button.
			 if (goodsNum != 0) {
			 TextDrawer.drawText(frameBuffer, "总价值高达"+x+"元！", 224, 367);
			 }
			 
			// 确定键
			if (goodsNum == 0) {
				if (okPressed) {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_mianfei_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null, 0.9f);
				} else {
					ImageDrawer
							.drawImage(frameBuffer,
									"car_choujiang_button_mianfei_nomal.png",
									buttonX4, buttonY4, 0, 0, 255, false, null);
				}
			} else if (goodsNum == 19) {
				if (okPressed) {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_19_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null, 0.9f);
				} else {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_19_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null);
				}
			} else if (goodsNum == 29) {
				if (okPressed) {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_29_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null, 0.9f);
				} else {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_29_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null);
				}
			}
			// 取消键
			if (closePressed2) {
				ImageDrawer.drawImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png",
						closeButtonX, closeButtonY, 0, 0, 255, false, null,
						0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png",
						closeButtonX, closeButtonY, 0, 0, 255, false, null);
			}
		}
		/** 6--领取（勾勾显现） */
		else if (pageIndex == 6) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[selectedCard]);
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
						drawPrize(i * 5 + j, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12, cardScales[i * 5 + j]);
						// In state 6 the stamps on the unselected cards shrink from 8x to 1x the
						// same way. This state never changes pageIndex itself.
						if (limits[i * 5 + j] > 1) {
							limits[i * 5 + j] *= 0.8f;
						} else {
							limits[i * 5 + j] = 1f;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[i * 5 + j]);
					}
				}
			}
			// 确定键
			buttonX4 = 329;
			buttonY4 = 398;

			if (okPressed) {
				ImageDrawer
						.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png",
								buttonX4, buttonY4, 0, 0, 255, false, null,
								0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer,
						"car_tongyongtanchuang_button_queding.png", buttonX4,
						buttonY4, 0, 0, 255, false, null);
			}
		}
	}

	/** 绘制客服界面 */
	public static void drawCustomerService() {
		panelX = 135;
		dialogY = 79;

		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		// 背景
		ImageDrawer.drawImage(frameBuffer, "car_kefu_bg.png", panelX, dialogY, 0, 0,
				255, false, null);

		// 客服QQ
		if (!MainActivity.appId.equals("7870")) {
			TextDrawer.drawText(frameBuffer, "客服QQ：123456789", 308, 310,
					Color.YELLOW, 20f);
		}
		// 介绍界面
		ImageDrawer.drawImage(frameBuffer, "car_kefu_ziti1.png", panelX + 170, dialogY
				+ 268 + 10, 0, 0, 255, false, null);
		// The close button here uses the buttonX4 fields and okPressed, not the closeButton
		// fields.
		buttonX4 = 643;
		buttonY4 = 100;
		// 关闭键
		if (okPressed) {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", buttonX4,
					buttonY4, 0, 0, 255, false, null, 0.9f);
		} else {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", buttonX4,
					buttonY4, 0, 0, 255, false, null);
		}
	}

    
}
