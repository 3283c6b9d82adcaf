package com.jallatro.race;

import com.game.GamePayHelper;
import com.game.data.level.RaceProgress;
import com.game.shop.ShopCatalog;
import com.qihoo.stat.QHStatDo;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TextDrawer;

public class RaceScene extends BaseScreen {

	// ========== 滑动速度 ==========
	/** 菜单滑动速度 */
	public static int slideSpeed = 30;
	// ========== 关卡进度 ==========
	/** 关卡进度对象 */
	public static RaceProgress levelInfo = null;
	public static boolean finished2 = false;
	public static int bonusTime = 0;
	public static int bonusCount = 0;
	public static int combo = 0;
	public static int hitCount3 = 0;
	public static int distance = 0;
	/** 赠送金币 */
	public static int bonusGold = 0;
	// ========== 游戏流程控制 ==========
	public static boolean retryPending = false;
	/** 游戏模式 */
	public static int gameMode = 0;
	static int baseCount = 8;
	/** 单人比赛 */
	public static int modeSingle = 1;
	// ========== 星星 ==========
	/** 星星总数 */
	public static int killCount2;
	/** 完成后奖励星星数 */
	public static int bonusStars2;
	public static int extraStars;
	/** 暂停菜单纵向偏移 */
	public static int panelOffset2 = -480;
	public static boolean panelClosing = false;
	public static boolean inSettlement = false;
	public static boolean menuOpen = false;
	public static int dialogMode = 0;
	public static boolean unlockPending = false;
	protected static int phase = 0;
	protected static int selectedRow = 0;
	public static int action = 0;
	public static boolean gameMenu = false;
	// ========== 对话框渲染 ==========
	/** 主面板X位置 */
	public static int panelX = 160;
	/** 主面板Y位置 */
	public static int dialogY = 120;
	/** 扩展区域高度 */
	public static int bodyHeight = 60;
	/** 面板宽度 */
	public static int dialogWidth = 480;
	/** 确定按钮 */
	public static int buttonX4 = 0;
	/** 确定按钮 */
	public static int buttonY4 = 0;
	/** 关闭按钮 */
	public static int closeButtonX = 0;
	/** 关闭按钮 */
	public static int closeButtonY = 0;
	/** 确定按钮是否按下 */
	public static boolean okPressed = false;
	/** 关闭按钮是否按下 */
	public static boolean closePressed2 = false;
	public static boolean allReady = false;
	/** 光圈动画 */
	public static float apertureAnim2 = 0.0F;
	// ========== 暂停菜单按钮位置 ==========
	/** 音乐开关按钮 */
	public static int musicBtnX;
	/** 音乐开关按钮 */
	public static int musicBtnY;
	/** 音效开关按钮 */
	public static int musicBtnX2;
	/** 音效开关按钮 */
	public static int musicBtnY2;
	/** 振动开关按钮 */
	public static int vibrateBtnX;
	/** 振动开关按钮 */
	public static int vibrateBtnY;
	/** 操作模式按钮 */
	public static int sliderBtnX;
	/** 操作模式按钮 */
	public static int sliderBtnY;
	/** 返回大厅按钮 */
	public static boolean homePressed;
	/** 返回大厅按钮 */
	public static int exitBtnX;
	/** 返回大厅按钮 */
	public static int exitBtnY;
	/** 重试按钮 */
	public static boolean hover2;
	/** 重试按钮 */
	public static int hoverX2;
	/** 重试按钮 */
	public static int hoverY2;
	/** 继续按钮 */
	public static boolean continuePressed;
	/** 继续按钮 */
	public static int continueX;

	/** 继续按钮 */
	public static int continueY;

	public static FrameBuffer frameBuffer;

	// ========== 游戏状态 ==========
	public static int mode;

	static boolean finished3;
	static Long savedTime;
	// ========== 胜利/失败状态 ==========
	static int resultType;

	// ========================================================
	// 退出确认对话框
	// ========================================================
	/** 退出确认对话框 */
	public static void drawQuitConfirm() {

		// 修改面板参数
		panelX = 160;
		// These shared panel values are overwritten on every call, so whatever another screen set
		// is replaced while this dialog is drawn.
		dialogY = 120;
		bodyHeight = 100;

		dialogWidth = 480;

		// 绘制黑色半透明背景
		ImageDrawer.draw(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		// 绘制上部分
		ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_kuang_up.png",
				panelX, dialogY, dialogWidth, 51, 255, false, null);
		// 绘制中间部分
		ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX,
				dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
		// 绘制下部分
		ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_kuang_down.png",
				panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false,
				null);
		// 绘制提示标题
		ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png",
				panelX + dialogWidth / 2 - 50, dialogY + 10, 0, 0, 255, false,
				null);

		buttonX4 = 342;
		// The OK button's top sits 5 pixels into the bottom strip, which starts at dialogY + 51 +
		// bodyHeight (120 + 51 + 100 = 271, button at 276).
		buttonY4 = dialogY + bodyHeight + 51 + 5;

		// 30 pixels in from the right edge of the panel: 160 + 480 - 30 = 610.
		closeButtonX = panelX + dialogWidth - 30;
		closeButtonY = dialogY + 5;

		TextDrawer.drawText(frameBuffer, "放弃本局比赛并退出", panelX
				+ 50 + 95, dialogY + 51 + 20, 0xff000000, 25.0F); // 退出提示文字
		TextDrawer.drawText(frameBuffer, "您确定吗？", panelX
				+ 50 + 140, dialogY + 51 + 30 + 30, 0xff000000, 25.0F); // 确认提示文字

		if (okPressed) {
			ImageDrawer.drawScaled(frameBuffer,
					"car_tongyongtanchuang_button_queding.png", buttonX4,
					buttonY4, 0, 0, 255, false, null, 0.9F);
		} else {
			ImageDrawer.draw(frameBuffer,
					"car_tongyongtanchuang_button_queding.png", buttonX4,
					buttonY4, 0, 0, 255, false, null);
		}
		if (closePressed2) {
			ImageDrawer.draw(frameBuffer,
					"car_tongyongtanchuang_button_cha_press.png", closeButtonX,
					closeButtonY, 0, 0, 255, false, null);
		} else {
			ImageDrawer.draw(frameBuffer,
					"car_tongyongtanchuang_button_cha_normal.png",
					closeButtonX, closeButtonY, 0, 0, 255, false, null);
		}
	}

	// ========================================================
	// 暂停菜单
	// ========================================================
	/** 暂停菜单 */
	public static void drawPauseMenu() {
		// 暂停打开动画
		if (!panelClosing) {
			// The panel starts at -480 and moves 30 per frame, reaching 0 after 16 frames; the
			// else branch pins it at 0 once it arrives.
			if (panelOffset2 < 0) {
				panelOffset2 += slideSpeed;
			} else {
				panelOffset2 = 0;
			}
		}
		ImageDrawer.draw(frameBuffer, "black_bg.png", 0, 0, 800, 480,
				255, false, null);
		// 绘制暂停标题背景光圈
		ImageDrawer.draw(frameBuffer, "car_guangquan.png", 285, panelOffset2 + 35,
				0, 0, 255, false, null);
		apertureAnim2 += 0.2F;
		// The counter steps by 0.2 and wraps before reaching 3, so (int) (apertureAnim2 + 1) picks
		// frames 1 to 3.
		if (apertureAnim2 >= 2.9) {
			apertureAnim2 = 0;
		}
		ImageDrawer.draw(frameBuffer, "game_finish_aperture_"
				+ (int) (apertureAnim2 + 1) + ".png", 259, panelOffset2 + 10,
				300, 300, 255, true, new RGBColor(241, 221, 100));
		// 绘制暂停标题
		ImageDrawer.draw(frameBuffer, "car_zanting_ziti.png", 320, panelOffset2
				+ 120, 0, 0, 255, false, null);
		// 绘制暂停标题上星星
		ImageDrawer.draw(frameBuffer, "car_star_left.png", 322, panelOffset2 + 126,
				0, 0, 255, false, null);
		ImageDrawer.draw(frameBuffer, "car_star_right.png", 332,
				panelOffset2 + 148, 0, 0, 255, false, null);
		ImageDrawer.draw(frameBuffer, "car_star_front.png", 366,
				panelOffset2 + 155, 0, 0, 255, false, null);
		ImageDrawer.draw(frameBuffer, "car_star_left.png", 449,
				panelOffset2 + 152, 0, 0, 255, false, null);
		ImageDrawer.draw(frameBuffer, "car_star_right.png", 499,
				panelOffset2 + 134, 0, 0, 255, false, null);
		// 绘制菜单背景
		ImageDrawer.draw(frameBuffer, "car_zanting_kuang.png", 0,
				panelOffset2 + 167, 0, 0, 255, false, null);
		// The labels use fixed coordinates with no panel offset, so they are drawn only after the
		// panel has finished sliding in.
		if (panelOffset2 == 0) {
			// 绘制音乐
			TextDrawer.drawText(frameBuffer, "音乐", 160, 200, 0xffffffff, 25.0F);
			// 绘制音效
			TextDrawer.drawText(frameBuffer, "音效", 430, 200, 0xffffffff, 25.0F);
			// 绘制震动
			TextDrawer.drawText(frameBuffer, "震动", 160, 280, 0xffffffff, 25.0F);
			// 绘制操作方式
			TextDrawer.drawText(frameBuffer, "控制", 430, 280, 0xffffffff, 25.0F);
		}
		if (Settings.musicEnabled) {
			// 绘制音乐开
			ImageDrawer.draw(frameBuffer, "car_button_ON.png", musicBtnX,
					musicBtnY + panelOffset2, 0, 0, 255, false, null);
		} else {
			// 绘制音乐关
			ImageDrawer.draw(frameBuffer, "car_button_OFF.png", musicBtnX,
					musicBtnY + panelOffset2, 0, 0, 255, false, null);
		}
		if (Settings.soundEnabled) {
			// 绘制音效开
			ImageDrawer.draw(frameBuffer, "car_button_ON.png", musicBtnX2,
					musicBtnY2 + panelOffset2, 0, 0, 255, false, null);
		} else {
			// 绘制音效关
			ImageDrawer.draw(frameBuffer, "car_button_OFF.png", musicBtnX2,
					musicBtnY2 + panelOffset2, 0, 0, 255, false, null);
		}
		if (GameConfig2.vibrationEnabled) {
			// 绘制震动开
			ImageDrawer.draw(frameBuffer, "car_button_ON.png", vibrateBtnX,
					vibrateBtnY + panelOffset2, 0, 0, 255, false, null);
		} else {
			// 绘制震动关
			ImageDrawer.draw(frameBuffer, "car_button_OFF.png", vibrateBtnX,
					vibrateBtnY + panelOffset2, 0, 0, 255, false, null);
		}
		// 操作方式按钮
		if (Settings.controlMode == 0) {
			ImageDrawer.draw(frameBuffer, "car_button_chuping.png", sliderBtnX,
					sliderBtnY + panelOffset2, 0, 0, 255, false, null);
		} else {
			ImageDrawer.draw(frameBuffer, "car_button_zhongli.png", sliderBtnX,
					sliderBtnY + panelOffset2, 0, 0, 255, false, null);
		}
		// 绘制返回按钮
		if (homePressed) {
			ImageDrawer.draw(frameBuffer, "car_button_return_hall.png", exitBtnX,
					exitBtnY + panelOffset2, 122, 53, 255, false, null);
		} else {
			ImageDrawer.draw(frameBuffer, "car_button_return_hall.png", exitBtnX,
					exitBtnY + panelOffset2, 0, 0, 255, false, null);
		}
		if (mode == modeSingle) {
			if (hover2) {
				// 重新开始按钮
				ImageDrawer.draw(frameBuffer, "car_button_chongxin.png", hoverX2,
						hoverY2 + panelOffset2, 122, 53, 255, false, null);
			} else {
				// 用原图绘制
				ImageDrawer.draw(frameBuffer, "car_button_chongxin.png", hoverX2,
						hoverY2 + panelOffset2, 0, 0, 255, false, null);
			}
		}
		// 继续按钮
		if (continuePressed) {
			ImageDrawer.draw(frameBuffer, "car_button_juxu.png", continueX,
					continueY + panelOffset2, 122, 53, 255, false, null);
		} else {
			// 用原图绘制
			ImageDrawer.draw(frameBuffer, "car_button_juxu.png", continueX,
					continueY + panelOffset2, 0, 0, 255, false, null);
		}
	}

	// ========================================================
	// 游戏结束处理
	// ========================================================
	/** 游戏结束处理 */
	static void handleGameFinish() {
		int killScore = 0;
		int gameConfigure = 0;
		int mileageScore = 0;
		int comboScore = 0;
		// The settlement body runs once per finish because finished3 is set at its end; everything
		// after the block redraws every frame.
		if (!finished3) {
			selectedRow = 0;
			resetState();
			savedTime = currentTime;
			phase = 0;

			// 停止背景音乐，播放游戏结束音效
			SoundPlayer.stopAll();
			// 判断游戏模式
			if (gameMode == 3) {
				// 设置是胜利状态
				resultType = 0;
				// 播放游戏胜利音效
				SoundPlayer.play(SoundId.win, 0.4F, 0, 0L);
				// 播放游戏结算背景音效
				SoundPlayer.playMusic(SoundId.resultMusic);
				Analytics.onEvent("5", Analytics.levelFinish
						+ GameConfig2.currentLevel.getId(), "", "0");
				// A pending retry on a win opens dialog mode 4 once and is then cleared.
				if (retryPending) {
					Analytics.onEvent("4", Analytics.recordDialog,
							"", "0");
					unlockPending = false;
					dialogMode = 4;
					menuOpen = true;
					retryPending = false;
				}
				// 奖励星星数
				extraStars = 4 - baseCount;
				// 4 - baseCount is negative while baseCount is 8 (4 - 8 = -4), so extraStars is
				// clamped to 0 and only the goal-based stars count.
				if (extraStars < 0) {
					extraStars = 0;
				}
				if (MainActivity.resultPanelDisabled) {
					inSettlement = false;
				} else {
					inSettlement = true;
				}
			} else {
				// 设置是失败状态
				resultType = 1;
				// 播放游戏失败音效
				SoundPlayer.play(SoundId.lose, 0.4F, 0, 0L);
				// 播放游戏结算背景音效
				SoundPlayer.playMusic(SoundId.resultMusic);
				Analytics.onEvent("5", Analytics.levelFinish
						+ GameConfig2.currentLevel.getId(), "", "1");
				if (GameConfig2.gameType == 1) {
					// On a loss the reward check runs only without a pending retry and with the
					// prompt enabled; otherwise the pending flag is cleared so the next loss can
					// prompt again.
					if (!retryPending && MainActivity.rewardPromptEnabled) {
						checkResultReward();
					} else {
						retryPending = false;
					}
				}
				// 奖励星星数为0
				extraStars = 0;
			}
			// 判断是否是单人模式或剧情模式 - begin
			if (GameConfig2.gameType == 1
					|| GameConfig2.gameType == 0) {
				// 判断是否获得奖励星星 - begin
				if (GameConfig2.currentLevel.getGoalFlag() != 0) {
					switch (levelInfo.getGoalType()) {
					case 2:
						// Goal type 2 is met as long as bonusTime has not gone below zero; other
						// goal types never set finished2 here.
						if (bonusTime >= 0) {
							finished2 = true;
						}
						break;
					default:
						break;
					}
				}
				// 判断是否获得奖励星星 - end

				// 完成后奖励星星数
				if (GameConfig2.currentLevel.getGoalFlag() != 0) {
					if (finished2) {
						bonusStars2 = 2;
					} else {
						bonusStars2 = 0;
					}
				} else {
					bonusStars2 = 0;
					// A level with no goal flag grants a flat 2 extra stars instead of goal stars,
					// so killCount2 is extraStars + 2 there.
					extraStars += 2;
				}
				// 星星总数
				killCount2 = bonusStars2 + extraStars;
			}
			// 判断游戏模式 - end
			if (GameConfig2.gameType == 2) {
				// In gameType 2 the uploaded total is combo * 2000 + distance * 200 (combo 3,
				// distance 10 gives 8000); hitCount3 goes to points only and is not part of that
				// total.
				gameConfigure = hitCount3 * 1;
				killScore = combo * 2000;
				mileageScore = distance * 200;
				int totalScore = killScore + mileageScore;
				uploadTask(100, totalScore);
				GamePayHelper.getInstance();
				GamePayHelper.addCoins(bonusGold);
				GamePayHelper.getInstance();
				GamePayHelper.addPoints(gameConfigure);
			} else if (GameConfig2.gameType == 1 || GameConfig2.gameType == 0) {
				// Story/single score: hits * 300, distance * 20 capped at 2000 (reached at
				// distance 100), combo * 300, bonusCount * 50 capped at 500 (reached at 10).
				// Example: hits 2, distance 150, combo 1, bonusCount 4 gives 600 + 2000 + 300 +
				// 200 = 3100.
				gameConfigure = hitCount3 * 300;
				mileageScore = distance * 20;
				if (mileageScore > 2000) {
					mileageScore = 2000;
				}
				comboScore = combo * 300;
				int countScore = bonusCount * 50;
				if (countScore > 500) {
					countScore = 500;
				}
				killScore = gameConfigure + mileageScore + comboScore + countScore;
				uploadTask(100, killScore);
				GamePayHelper.getInstance();
				GamePayHelper.addCoins(bonusGold);
			}
			// 按星星总数发放奖励
			GamePayHelper.getInstance();
			// Coins for stars are paid in every mode at 50 per star, so 4 stars give 200 coins.
			GamePayHelper.addCoins(killCount2 * 50);

			if (MainActivity.statEnabled) {
				QHStatDo.finishLevel("" + GameConfig2.levelId);
			}

			uploadSettlement(0, extraStars, finished2);
			// 设置已经结算状态
			finished3 = true;

		}
		// 绘制结算界面
		drawSettlement();
		drawButtons(0);
		// The open dialog is drawn only once allReady is set as well.
		if (menuOpen && allReady) {
			render();
		}
		if (gameMenu) {
			// Only actions 2 to 5 draw a popup; other values draw nothing extra.
			if (action == 2) {
				drawGiftPack();
			} else if (action == 3) {
				drawLotteryCards();
			} else if (action == 4) {
				drawCustomerService();
			} else if (action == 5) {
				drawSecondPopup();
			}
		}
	}

	// ========================================================
	// 结果奖励检查
	// ========================================================
	/** 结果奖励检查 */
	protected static void checkResultReward() {
		unlockPending = false;

		GamePayHelper.getInstance();
		// Offer 3 on levels with id below 10 takes precedence over the star-based dialogs.
		if (GamePayHelper.isOfferAvailable(3)
				&& GameConfig2.currentLevel.getId() < 10) {
			Analytics.onEvent("4", Analytics.giftDialog, "",
					"0");
			unlockPending = true;
			dialogMode = 1;
			menuOpen = true;
		} else {
			int itemIndex = GameConfig2.currentLevel.getTier();
			// 所需星星数
			int requiredStars = 2;
			// Stars needed by tier: 1 needs 6, 2 needs 7, 3 needs 10, any other tier needs 2.
			switch (itemIndex) {
			case 1:
				requiredStars = 6;
				break;
			case 2:
				requiredStars = 7;
				break;
			case 3:
				requiredStars = 10;
				break;
			default:
				requiredStars = 2;
				break;
			}

			if (ShopCatalog.getInstance().getAccount().getStars() < requiredStars) {
				// Only tiers 1 to 3 open a dialog when stars are short; other tiers below 2 stars
				// open nothing.
				if (itemIndex == 1) {
					Analytics.onEvent("4",
							Analytics.tierOneOffer, "", "0");
					dialogMode = 0;
					menuOpen = true;
				} else if (itemIndex == 2) {
					Analytics.onEvent("4",
							Analytics.tierTwoOffer, "", "0");
					dialogMode = 1;
					menuOpen = true;
				} else if (itemIndex == 3) {
					Analytics.onEvent("4",
							Analytics.tierThreeOffer, "", "0");
					dialogMode = 2;
					menuOpen = true;
				}
			} else {
				Analytics.onEvent("4", Analytics.unlockOffer, "",
						"0");
				// With enough stars the unlock dialog, mode 3, opens whatever the tier.
				dialogMode = 3;
				menuOpen = true;
			}
		}

	}
}
