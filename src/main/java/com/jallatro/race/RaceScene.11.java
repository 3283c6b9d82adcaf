package com.jallatro.race;

import com.game.level.info.RaceProgress;
import com.threed.jpct.FrameBuffer;
import com.jallatro.model.Kart;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.TextDrawer;

public class RaceScene extends BaseScreen {

	// 玩家的赛车
	public static Kart playerCar;

	// 绘制用的FrameBuffer
	public static FrameBuffer frameBuffer = null;
	// 胜负结果状态
	public static int mode;
	// 当前任务信息
	public static RaceProgress levelInfo = null;
	// 任务完成标志
	public static boolean finished2 = false;
	// 限时竞速，剩余秒数
	public static int bonusTime = 0;
	// 竞速，剩余秒数
	public static int remainingSecs = 0;
	// 击败数量
	public static int killCount = 0;
	public static int bonusCount = 0;
	// KO数量
	public static int kickCount = 0;
	// 连击截止时间（秒）
	public static int comboEndSec = 0;
	// 连击数
	public static int comboCount = 0;
	// 冲刺使用次数
	public static int combo = 0;
	// 导弹使用次数
	public static int ammoUses = 0;
	// 击落对手次数
	public static int knockdownCount = 0;
	public static int hitCount2 = 0;
	// 获得金币数量
	public static int bonusGold = 0;
	// 计时开始时间
	public static Long lastEventTime = 0L;
	// 为3时绘制胜利画面，否则绘制失败画面
	public static int gameMode = 0;

	static int baseCount = 8;
	// 比赛已用时间（毫秒）
	static Long elapsedTime = 0L;

	/**
	 * One flag is shared by all three stages. Only one stage animates at a time, and each rise
	 * below 1.0 clears it.
	 */
	static boolean bounced = false;
	/**
	 * These statics hold the animation state across frames, so they must be back at these starting
	 * values before another result screen plays. alphaThreshold is used as the per-frame scale
	 * step for the third image.
	 */
	static float speedA = 0.3f, speedB = 0.3f, alphaThreshold = 0.3f,
			damping = 0.8f, scaleA = 0.0f, scaleB = 0.0f, scaleC = 0.0f;

	public static void drawStatus() {
		ImageDrawer.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 107, 152, 70,
				255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_ewai.png",
				5, 110, 0, 0, 255, false, null);
		//任务名字，任务名字居左
		TextDrawer.drawText(frameBuffer, levelInfo.getName(),8, 135, -1, 18.0f);

		// levelInfo must be set before this runs, since its name is read first. An unknown type
		// draws only the frame and the name.
		switch (levelInfo.getType()) {
		//竞速模式，比赛倒计时
		case 1:
			if (finished2) {
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",10, 152, 0, 0, 255, false,
						null, 0.75f);
			} else {
				// Integer division truncates, so with a limit of 60 the text still shows 0 at
				// 60999 ms and only fails from 61000 ms.
				remainingSecs = levelInfo.getTimeLimit()
						- (int) (elapsedTime / 1000L);
				if (remainingSecs >= 0) {
					//显示剩余时间
					TextDrawer.drawText(frameBuffer, "*剩余"
							+ remainingSecs + "秒", 10,
							153, -1, 15.0f);
					// baseCount starts at 8 and is compared with the target here. Once finished2
					// is set, this branch stops recomputing the time.
					if (baseCount <= levelInfo.getTarget()) {
						finished2 = true;
					}
				} else {
					// This is the only place drawStatus clears finished2. Every other type only
					// ever sets it, so completion stays shown.
					finished2 = false;
					// 失败字样
					ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_shibai.png",10, 152, 0, 0, 255, false,
							null, 0.75f);
				}
			}
			break;
		//限时竞速，比赛倒计时
		case 2:
			bonusTime = levelInfo.getTimeLimit()
					- (int) (elapsedTime / 1000L);
			if (bonusTime >= 0) {
				//显示剩余时间
				TextDrawer.drawText(frameBuffer, "*剩余"
						+ bonusTime + "秒", 10, 153,
						-1, 15.0f);
			} else {
				// 失败字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_shibai.png",10, 152, 0, 0, 255, false,
						null, 0.75f);
			}
			break;
		//获得金币
		case 3:
			if (bonusGold < levelInfo.getTarget()) {
				ImageDrawer.drawNumber(frameBuffer, bonusGold + "", 15, 155, 15, 15,
						"car_paimingshu_", 13);
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 55, 155, 14, 18,
						255, false, null);
				ImageDrawer.drawNumber(frameBuffer, levelInfo.getTarget() + "", 70,
						155, 15, 15, "car_shuzi_", 13);
				TextDrawer.drawText(frameBuffer, "金币", 130,155);
			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",10, 152, 0, 0, 255, false,
						null, 0.75f);
			}
			break;
		//计时，显示已用秒数/30秒
		case 4:
			if (bonusCount <= 0) {
				// Seconds since lastEventTime are shown against a fixed goal of 30. The type
				// counts as done once bonusCount is above zero, whatever the elapsed time.
				if (((int) ((currentTime-lastEventTime) / 1000L)) < 10) {
					// Single digits are drawn 15 px further right, so one- and two-digit values
					// end at the same spot.
					ImageDrawer.drawNumber(frameBuffer, (int)((currentTime-lastEventTime)/1000L) + "", 20, 155,
							15, 15, "car_paimingshu_", 15);
				} else {
					ImageDrawer.drawNumber(frameBuffer, (int)((currentTime-lastEventTime)/1000L) + "", 5, 155,
							15, 15, "car_paimingshu_", 15);
				}
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				ImageDrawer.drawNumber(frameBuffer, 30 + "", 50, 155,
						15, 15, "car_shuzi_", 15);
				TextDrawer.drawText(frameBuffer, "秒", 80, 155);
			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png", 10, 152, 0, 0, 255, false,
						null, 0.75f);
			}
			break;
		//KO计数
		case 5:
			if (kickCount < levelInfo.getTarget()) {

				if (kickCount < 10) {
					ImageDrawer.drawNumber(frameBuffer, kickCount + "", 20, 155,
							15, 15, "car_paimingshu_", 15);
				} else {
					ImageDrawer.drawNumber(frameBuffer, kickCount + "", 5, 155,
							15, 15, "car_paimingshu_", 15);
				}
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				ImageDrawer.drawNumber(frameBuffer, levelInfo.getTarget() + "", 50,
						155, 15, 15, "car_shuzi_", 15);

				// A two-digit target is wider, so the KO icon moves right by 15 px.
				if (levelInfo.getTarget() < 10) {
					// KO图标
					ImageDrawer.drawImage(frameBuffer, "pohuai_KO.png", 65, 155, 0, 0, 255, false,
							null);
				} else {
					// KO图标
					ImageDrawer.drawImage(frameBuffer, "pohuai_KO.png", 80, 155, 0, 0, 255, false,
							null);
				}
			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",
						10, 152, 0, 0, 255, false, null, 0.75f);
			}
			break;
		//连击，比赛倒计时
		case 6:
			if (!finished2) {
				// While no combo is running, the deadline is recomputed every frame as the time
				// limit plus the current second. The window therefore starts at the first hit,
				// e.g. a limit of 5 and a first hit at 12 s gives a deadline of 17 s.
				if (comboCount == 0) {
					comboEndSec = levelInfo.getTimeLimit()
							+ (int) (elapsedTime / 1000L);
				}
				if (comboCount > 0) {
					// 显示连击数
					if (comboCount < 10) {
						TextDrawer.drawText(frameBuffer, "连击", 15, 155);
						ImageDrawer.drawNumber(frameBuffer, comboCount + "", 50, 155,
								15, 15, "car_paimingshu_", 15);
					} else {
						TextDrawer.drawText(frameBuffer, "连击", 0, 155);
						ImageDrawer.drawNumber(frameBuffer, comboCount + "", 35,
								155, 15, 15, "car_paimingshu_", 15);
					}
					ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 65,
							155, 14, 18, 255, false, null);
					ImageDrawer.drawNumber(frameBuffer, "" + levelInfo.getTarget(), 80,
							155, 15, 15, "car_shuzi_", 15);

					if ((comboEndSec - (int) (elapsedTime / 1000L)) >= 0) {
						if (levelInfo.getTarget() < 10) {
							TextDrawer.drawText(
									frameBuffer,
									"，剩余"
											+ (comboEndSec - (int) (elapsedTime / 1000L))
											+ "秒", 100, 158);
						} else {
							TextDrawer.drawText(
									frameBuffer,
									"，剩余"
											+ (comboEndSec - (int) (elapsedTime / 1000L))
											+ "秒", 115, 158);
						}
						if (comboCount >= levelInfo.getTarget()) {
							finished2 = true;
						}
					} else {
						// When the window expires, the count drops to zero, so the next frame
						// opens a new window.
						comboCount = 0;
					}
				}
			} else {
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",
						10, 152, 0, 0, 255, false, null, 0.75f);
			}
			break;
		//道具，使用冲刺
		case 7:
			// The goal here is fixed at one use, and the level target is not read.
			if (combo <= 0) {
				TextDrawer.drawText(frameBuffer, "使用冲刺", 10,
						155);
				ImageDrawer.drawNumber(frameBuffer, combo + "", 80, 155,
						15, 15, "car_paimingshu_", 15);
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				ImageDrawer.drawNumber(frameBuffer, 1 + "", 110, 155,
						15, 15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",
						10, 152, 0, 0, 255, false, null, 0.75f);
			}
			break;
		case 8:
			if (ammoUses <= 0) {
				TextDrawer.drawText(frameBuffer, "使用导弹", 10,
						155);
				ImageDrawer.drawNumber(frameBuffer, ammoUses + "", 80, 155,
						15, 15, "car_paimingshu_", 15);
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				ImageDrawer.drawNumber(frameBuffer, 1 + "", 110, 155,
						15, 15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",
						10, 152, 0, 0, 255, false, null, 0.75f);
			}
			break;
		case 9:
			if (knockdownCount <= 0) {
				TextDrawer.drawText(frameBuffer, "击落对手", 10,
						155);
				ImageDrawer.drawNumber(frameBuffer, knockdownCount + "", 80, 155,
						15, 15, "car_paimingshu_", 15);
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 95,
						155, 14, 18, 255, false, null);
				ImageDrawer.drawNumber(frameBuffer, 1 + "", 110, 155,
						15, 15, "car_shuzi_", 15);
			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",
						10, 152, 0, 0, 255, false, null, 0.75f);
			}
			break;
		case 10:
			if (hitCount2 < levelInfo.getTarget()) {
				if (hitCount2 < 10) {

					ImageDrawer.drawNumber(frameBuffer, hitCount2 + "", 20, 155,
							15, 15, "car_paimingshu_", 15);
				} else {
					ImageDrawer.drawNumber(frameBuffer, hitCount2 + "", 5, 155,
							15, 15, "car_paimingshu_", 15);
				}
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 35,
						155, 14, 18, 255, false, null);
				ImageDrawer.drawNumber(frameBuffer, levelInfo.getTarget() + "",
						50, 155, 15, 15, "car_shuzi_", 15);

			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",
						10, 152, 0, 0, 255, false, null, 0.75f);
			}
			break;
		//击败对手
		case 11:
			if (killCount < levelInfo.getTarget()) {
				if (killCount < 10) {
					ImageDrawer.drawNumber(frameBuffer, killCount + "", 20, 155,
							15, 15, "car_paimingshu_", 15);
				} else {
					ImageDrawer.drawNumber(frameBuffer, killCount + "", 5, 155,
							15, 15, "car_paimingshu_", 15);
				}
				ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 35, 155, 14, 18,
						255, false, null);
				ImageDrawer.drawNumber(frameBuffer, levelInfo.getTarget() + "", 50, 155,
						15, 15, "car_shuzi_", 15);
				if (levelInfo.getTarget() < 10) {
					// KO图标
					ImageDrawer.drawImage(frameBuffer, "pohuai_KO.png", 65,
							155, 0, 0, 255, false, null);
				} else {
					// KO图标
					ImageDrawer.drawImage(frameBuffer, "pohuai_KO.png", 80,
							155, 0, 0, 255, false, null);
				}
			} else {
				finished2 = true;
				// 完成字样
				ImageDrawer.drawImage(frameBuffer, "car_paiwei_ziti_wancheng.png",
						10, 152, 0, 0, 255, false, null, 0.75f);
			}
			break;
		}
	}
	

	/**
	 * 设置胜负结果状态
	 * @param mode
	 */
	public static void setResultState(int mode) {
		// This only stores the value, and drawResult chooses its images from gameMode.
		RaceScene.mode = mode;
	}

	/**
	 * 绘制游戏结果，失败或成功
	 */
	public static void drawResult() {
		int playCarD;
		// Only the win screen uses this offset. The failure images use fixed y positions.
		int offsetY = -20;
		//2号车时胜利画面下移
		playCarD = playerCar.carType;
		// playerCar must be set before the result is drawn.
		if(playCarD==2)
		{
			offsetY = 140;
		}
		// A gameMode of 3 draws the win images. Any other value draws the failure images.
		if (gameMode == 3) {
			// Each of the three result images pops in with a bounce. Its scale grows by its step
			// each frame until it passes 1.0, then shrinks. The step is multiplied by damping only
			// on the first frame above 1.0 after rising, and the next image starts once the step
			// falls to 0.05 or below. For example, scaleA goes 0.3, 0.6, 0.9, 1.2, then the step
			// becomes 0.24 and scaleA drops to 0.96.
			if (speedA > 0.05) {
				if (scaleA < 1.0f) {
					scaleA += speedA;
					bounced = false;
				} else if (scaleA > 1.0f) {
					if (!bounced) {
						speedA *= damping;
						bounced = true;
					}
					scaleA -= speedA;
				}
				// 绘制图片
				ImageDrawer.drawImage(frameBuffer, "shengli_yuan.png", 300, offsetY, 0, 0, 255, false,
						null, scaleA);

			} else {
				ImageDrawer.drawImage(frameBuffer, "shengli_yuan.png", 300, offsetY, 0, 0, 255, false,
						null);
				if (speedB > 0.05) {
					if (scaleB < 1.0f) {
						scaleB += speedB;
						bounced = false;
					} else if (scaleB > 1.0f) {
						if (!bounced) {
							speedB *= damping;
							bounced = true;
						}
						scaleB -= speedB;
					}
					// 绘制图片
					ImageDrawer.drawImage(frameBuffer, "shengli_ziti1.png", 260, offsetY + 65, 0, 0, 255, false,
							null, scaleB);

				} else {
					ImageDrawer.drawImage(frameBuffer, "shengli_ziti1.png", 260, offsetY + 65, 0, 0, 255, false,
							null);
					if (alphaThreshold > 0.05) {
						if (scaleC < 1.0f) {
							scaleC += alphaThreshold;
							bounced = false;
						} else if (scaleC > 1.0f) {
							if (!bounced) {
								alphaThreshold *= damping;
								bounced = true;
							}
							scaleC -= alphaThreshold;
						}
						ImageDrawer.drawImage(frameBuffer, "shengli_ziti2.png", 384, offsetY + 48, 0, 0, 255, false,
								null, scaleC);
					} else {
						ImageDrawer.drawImage(frameBuffer, "shengli_ziti2.png", 384, offsetY + 48, 0, 0, 255, false,
								null);
					}
				}

			}

		} else {
			if (speedA > 0.05) {
				if (scaleA < 1.0f) {
					scaleA += speedA;
					bounced = false;
				} else if (scaleA > 1.0f) {
					if (!bounced) {
						speedA *= damping;
						bounced = true;
					}
					scaleA -= speedA;
				}
				// 绘制图片
				ImageDrawer.drawImage(frameBuffer, "shibai_yuan.png", 300, 60, 0, 0, 255, false,
						null, scaleA);

			} else {
				ImageDrawer.drawImage(frameBuffer, "shibai_yuan.png", 300, 60, 0, 0, 255, false,
						null);
				if (speedB > 0.05) {
					if (scaleB < 1.0f) {
						scaleB += speedB;
						bounced = false;
					} else if (scaleB > 1.0f) {
						if (!bounced) {
							speedB *= damping;
							bounced = true;
						}
						scaleB -= speedB;
					}
					// 绘制图片
					ImageDrawer.drawImage(frameBuffer, "shibai_ziti1.png", 260, 125, 0, 0, 255, false,
							null, scaleB);

				} else {
					ImageDrawer.drawImage(frameBuffer, "shibai_ziti1.png", 260, 125, 0, 0, 255, false,
							null);
					if (alphaThreshold > 0.05) {
						if (scaleC < 1.0f) {
							scaleC += alphaThreshold;
							bounced = false;
						} else if (scaleC > 1.0f) {
							if (!bounced) {
								alphaThreshold *= damping;
								bounced = true;
							}
							scaleC -= alphaThreshold;
						}
						ImageDrawer.drawImage(frameBuffer, "shibai_ziti2.png", 384, 108, 0, 0, 255, false,
								null, scaleC);
					} else {
						ImageDrawer.drawImage(frameBuffer, "shibai_ziti2.png", 384, 108, 0, 0, 255, false,
								null);
					}
				}

			}
		}
	}
	

}
