package com.jallatro.race;

import android.os.Handler;

import com.sdk.GamePayHelper;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.TextDrawer;

/**
 * End-of-race settlement screen plus the revenge and quit dialogs, all driven by static state.
 * Every progress field advances by a fixed step per drawFrame call, so animation speed follows the
 * frame rate, not elapsed time.
 */
public class RaceScene extends BaseScreen {
		public static int bonusStars = 0;
		public static int bonusCoins = 0;
		public static int gameMode = 0;
		static int baseCount = 8;
		
		
		/**
		 * Gates drawing of the settlement page; the one-shot settlement logic below runs
		 * regardless of it.
		 */
		static public boolean settled = false;
		
		
		/**
		 * Set on the first pass of drawFrame so the settlement logic runs once. Nothing in this
		 * class clears it.
		 */
		static boolean finished3 = false;
		static Long savedTime;

		static boolean dialogVisible = false;
		/**
		 * Only read while dialogVisible is true: false shows the revenge dialog, true shows the
		 * quit confirmation.
		 */
		static boolean quitDialogMode = false;
		
		public static FrameBuffer frameBuffer;
		public static int panelX = 160;
		public static int dialogY = 120;
		public static int bodyHeight = 60;
		public static int dialogWidth = 480;
		/**
		 * Shared by both dialogs; each dialog rewrites these every frame with its own positions.
		 */
		public static int buttonX4 = 0;
		public static int  buttonY4 =  0;
		
		public static int closeButtonX = 0;
		public static int closeButtonY = 0;
		public static boolean okPressed = false;
		public static boolean closePressed2 = false;

		
		public static int levelCount;
		
		
		public static int raceType = 0;
		//结算部分
		public static float bgProgress = 0;
		public static float apertureAnim = 0;
		public static float checkProgress = 0;
		public static float medalAnim = 0;
		public static float handAnim = 0;
		/**
		 * Scale of the two expanding rings, cycling from 0.5 to 1.5 of the 244 px ring image.
		 */
		public static float anchorX = 0.5f;
		public static float anchorY = 0.5f;
		public static float apertureAnim2 = 0;
		/**
		 * Ring one (index 1) starts enabled; ring two (index 0) is switched on once ring one
		 * reaches full size. Nothing here sets either back to false.
		 */
		public static boolean[] enabled = {false,true};
		
		//复仇
		public static float bannerAnim = 0;
		public static float offsetY2 = 0;
		public static float flagAnim = 0;
		public static float titleAnim = 0;
		
		
		
		public static Handler uiHandler;//全局handler
		
		
		
		
		/**
		 * Called once per frame. The first call after a finish settles the result, then every call
		 * draws whichever settlement page or dialog is active.
		 */
		static void drawFrame() {
			// 结算过程逻辑
			if (!finished3) {
				switch (raceType) {
				case 3:
					finished3 = true;
					resetState();
					// 0 when the score reaches the target (a tie counts), otherwise 1.
					int pvpResult = (GameConfig.pvpTarget <= GameState.player.getScore()) ? 0 : 1;
					gameMode = 3;
					int finalScore = bonusStars + bonusCoins;
					
				      uploadTask(105,1);
				      
				   // 发送Handler消息
			        uiHandler.sendEmptyMessage(4);
			        System.out.println("开始pvp飞车竞技模式上传  结算！");

			      //pvp
					GamePayHelper.prepareUpload();
					GamePayHelper.uploadResult(finalScore, pvpResult);
					break;
				default:
					finished3 = true;
					resetState();
					// Snapshot of currentTime at the moment the race is settled.
					savedTime = currentTime;
					// A baseCount of 0 or 1 settles as gameMode 3 and plays the win sound; 2 or
					// more settles as gameMode 2 (failure art below).
					if (baseCount < 2) {
						gameMode = 3;
						SoundPlayer.play(SoundId.winSound);
						SoundPlayer.play(SoundId.resultSound);
					} else {
						SoundPlayer.play(SoundId.loseSound);
						SoundPlayer.play(SoundId.resultSound);
						 gameMode = 2;
					}
					
					int currentMode = gameMode;

					startPvpUpload(baseCount);
					break;
				}
			}

			// 结算页面
			if (settled) {
				ImageDrawer.draw(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
				ImageDrawer.draw(frameBuffer, "car_zanting_kuang.png", 0, 220, 800, 147, 255, false, null);


				 // raceType 3 takes this sequence before gameMode is looked at.
				 if (raceType == 3) {
				        // === raceType 3 结算动画 ===
				        if (bgProgress < 1) 
				        	bgProgress += 0.05; 
				        else
				        	bgProgress = 1;
				        
				        // Grows around a fixed centre: x = 121 + 554·(1−p)/2, width = 554·p. At p
				        // = 0.5, x = 259 and width = 277, so the centre stays at 398 as at p = 1.
				        ImageDrawer.draw(frameBuffer, "car_jiesuan_shengli_sidai.png", 
				                (int)(121 + 554 * (1 - bgProgress)/2), 
				                (int)(156 + 92 * (1 - bgProgress)/2), 
				                (int)(554 * bgProgress), 
				                (int)(92 * bgProgress), 
				                255, false, null);
				        
				        // The == 1 tests in this chain only pass after the else branch has clamped
				        // a value to exactly 1. That happens one frame after the float steps past
				        // 1, since accumulated 0.05 or 0.08 steps rarely land on 1 exactly.
				        // apertureAnim can reach about 1.08 on its last growing frame.
				        if (bgProgress == 1 && apertureAnim < 1) {
				            apertureAnim += 0.08;
				            // 光圈背景
				            ImageDrawer.draw(frameBuffer, "game_finish_aperture_1.png", 
				                    (int)(250 + 294 * (1 - apertureAnim)/2), 
				                    (int)(-10 + 296 * (1 - apertureAnim)/2), 
				                    (int)(294 * apertureAnim), 
				                    (int)(296 * apertureAnim), 
				                    255, true, RGBColor.WHITE);
				            // 光圈
				            ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png", 
				                    (int)(275 + 244 * (1 - apertureAnim)/2), 
				                    (int)(10 + 244 * (1 - apertureAnim)/2),  
				                    (int)(244 * apertureAnim), 
				                    (int)(244 * apertureAnim), 
				                    255, false, null);
				            // 主图标
				            ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 
				                    (int)(305 + 183 * (1 - apertureAnim)/2), 
				                    (int)(42 + 181 * (1 - apertureAnim)/2),  
				                    (int)(183 * apertureAnim), 
				                    (int)(181 * apertureAnim), 
				                    255, false, null);
				        } else if (bgProgress == 1 && apertureAnim >= 1) {
				            apertureAnim = 1;
				            
				            // Steps 0.2 per frame and wraps at 2.9, so (int)(apertureAnim2 + 1)
				            // stays in 1..3. Only game_finish_aperture_1 to _3 are requested.
				            if((apertureAnim2 += 0.2f) >= 2.9){
				            	apertureAnim2 = 0;
				            }
				            ImageDrawer.draw(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1) + ".png",
	                                (int) (250 + 294 * (1 - apertureAnim) / 2),
	                                (int) (-10 + 296 * (1 - apertureAnim) / 2),
	                                (int) (294 * apertureAnim),
	                                (int) (296 * apertureAnim),
	                                255, true, RGBColor.WHITE);
				            
							// Alpha is (1 − s/1.5)·50: about 33 at s = 0.5, falling to 0 at s =
							// 1.5, so each ring fades as it widens.
							if (enabled[1]) {
								// 扩散光圈--1
								ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png",
										(int) (275 + 244 * (1 - anchorX) / 2),
										(int) (10 + 244 * (1 - anchorX) / 2),
										(int) (244 * anchorX),
										(int) (244 * anchorX),
										(int) ((1 - anchorX / 1.5)*50), false, null);
								anchorX += 0.015f; // 缩放速度
								// At s = 1 (about 34 frames after 0.5) this ring enables the other
								// one. The two therefore run half a cycle apart.
								if (anchorX >= 1) {
									enabled[0] = true;
									if (anchorX >= 1.5f) {
										anchorX = 0.5f;
									}
								}
							}

							// Unlike ring one, this ring steps before drawing, so its first drawn
							// frame is already at 0.515.
							if (enabled[0]) {
								// 扩散光圈--2
								anchorY += 0.015f;
								ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png",
										(int) (275 + 244 * (1 - anchorY) / 2),
										(int) (10 + 244 * (1 - anchorY) / 2),
										(int) (244 * anchorY),
										(int) (244 * anchorY),
										(int) ((1 - anchorY / 1.5)*50), false, null);
								if (anchorY >= 1) {
									enabled[1] = true;
									if (anchorY >= 1.5f) {
										anchorY = 0.5f;
									}
								}
							}
							// 绘制最终图层
				            ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, null);
				        }

				        // 对勾动画
				        if (apertureAnim == 1 && checkProgress < 1) {
				            checkProgress += 0.05;
				            ImageDrawer.draw(frameBuffer, "jiesuan_shengli_duihao.png", 
				                    (int)(331 + 168 * (1 - checkProgress)/2), 
				                    (int)(55 + 113 * (1 - checkProgress)/2), 
				                    (int)(168 * checkProgress), 
				                    (int)(113 * checkProgress), 
				                    255, false, null);
				        } else if (apertureAnim == 1 && checkProgress >= 1) {
				            checkProgress = 1;
				            ImageDrawer.draw(frameBuffer, "jiesuan_shengli_duihao.png", 
				                    (int)(331 + 168 * (1 - checkProgress)/2), 
				                    (int)(55 + 113 * (1 - checkProgress)/2), 
				                    (int)(168 * checkProgress), 
				                    (int)(113 * checkProgress), 
				                    255, false, null);
				        }

				        // 完成徽章动画
				        if (checkProgress == 1 && medalAnim < 1) {
				            medalAnim += 0.05;
				            ImageDrawer.draw(frameBuffer, "jiesuan_shengli_wancheng.png", 
				                    (int)(272 + 256 * (1 - medalAnim)/2), 
				                    (int)(154 + 102 * (1 - medalAnim)/2), 
				                    (int)(256 * medalAnim), 
				                    (int)(102 * medalAnim), 
				                    255, false, null);
				        } else if (checkProgress == 1 && medalAnim >= 1) {
				            medalAnim = 1;
				            ImageDrawer.draw(frameBuffer, "jiesuan_shengli_wancheng.png", 
				                    (int)(272 + 256 * (1 - medalAnim)/2), 
				                    (int)(154 + 102 * (1 - medalAnim)/2), 
				                    (int)(256 * medalAnim), 
				                    (int)(102 * medalAnim), 
				                    255, false, null);
				            // Runs every frame once the medal has finished growing, not just once.
				            updateStarEffects();
				        }
				 }else if (gameMode == 2) {
				        // === 失败动画 ===
				        if (bgProgress < 1) 
				        	bgProgress += 0.08; // 速度更快
				        else
				        	bgProgress = 1;
				        
				        ImageDrawer.draw(frameBuffer, "car_jiesuan_shibai_sidai.png", 
				                (int)(121 + 554 * (1 - bgProgress)/2), 
				                (int)(156 + 92 * (1 - bgProgress)/2), 
				                (int)(554 * bgProgress), 
				                (int)(92 * bgProgress), 
				                255, false, null);
				        
				        // Same sequence as the raceType 3 branch, with 0.08 steps instead of 0.05.
				        if (bgProgress == 1 && apertureAnim < 1) {
				            apertureAnim += 0.08;
				            // 光圈背景
				            ImageDrawer.draw(frameBuffer, "game_finish_aperture_1.png", 
				                    (int)(250 + 294 * (1 - apertureAnim)/2), 
				                    (int)(-10 + 296 * (1 - apertureAnim)/2), 
				                    (int)(294 * apertureAnim), 
				                    (int)(296 * apertureAnim), 
				                    255, true, RGBColor.WHITE);
				            // 光圈
				            ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png", 
				                    (int)(275 + 244 * (1 - apertureAnim)/2), 
				                    (int)(10 + 244 * (1 - apertureAnim)/2),  
				                    (int)(244 * apertureAnim), 
				                    (int)(244 * apertureAnim), 
				                    255, false, null);
				            // 主图标
				            ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shibai_yuan.png", 
				                    (int)(305 + 183 * (1 - apertureAnim)/2), 
				                    (int)(42 + 181 * (1 - apertureAnim)/2),  
				                    (int)(183 * apertureAnim), 
				                    (int)(181 * apertureAnim), 
				                    255, false, null);
				        } else if (bgProgress == 1 && apertureAnim >= 1) {
				            apertureAnim = 1;
				            
				            if((apertureAnim2 += 0.2f) >= 2.9){
				            	apertureAnim2 = 0;
				            }
				            ImageDrawer.draw(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1) + ".png",
	                                (int) (250 + 294 * (1 - apertureAnim) / 2),
	                                (int) (-10 + 296 * (1 - apertureAnim) / 2),
	                                (int) (294 * apertureAnim),
	                                (int) (296 * apertureAnim),
	                                255, true, RGBColor.WHITE);
				            
							if (enabled[1]) {
								// 扩散光圈--1
								ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png",
										(int) (275 + 244 * (1 - anchorX) / 2),
										(int) (10 + 244 * (1 - anchorX) / 2),
										(int) (244 * anchorX),
										(int) (244 * anchorX),
										(int) ((1 - anchorX / 1.5)*50), false, null);
								anchorX += 0.015f; // 缩放速度
								if (anchorX >= 1) {
									enabled[0] = true;
									if (anchorX >= 1.5f) {
										anchorX = 0.5f;
									}
								}
							}

							if (enabled[0]) {
								// 扩散光圈--2
								anchorY += 0.015f;
								ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png",
										(int) (275 + 244 * (1 - anchorY) / 2),
										(int) (10 + 244 * (1 - anchorY) / 2),
										(int) (244 * anchorY),
										(int) (244 * anchorY),
										(int) ((1 - anchorY / 1.5)*50), false, null);
								if (anchorY >= 1) {
									enabled[1] = true;
									if (anchorY >= 1.5f) {
										anchorY = 0.5f;
									}
								}
							}
				            ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shibai_yuan.png", 305, 42, 183, 181, 255, false, null);
				        }

				        // 失败标记动画
				        if (apertureAnim == 1 && checkProgress < 1) {
				            checkProgress += 0.08;
				            ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shibai_chahao.png", 
				                    (int)(350 + 91 * (1 - checkProgress)/2), 
				                    (int)(80 + 93 * (1 - checkProgress)/2), 
				                    (int)(91 * checkProgress), 
				                    (int)(93 * checkProgress), 
				                    255, false, null);
				        } else if (apertureAnim == 1 && checkProgress >= 1) {
				            checkProgress = 1;
				            ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shibai_chahao.png", 
				                    (int)(350 + 91 * (1 - checkProgress)/2), 
				                    (int)(80 + 93 * (1 - checkProgress)/2), 
				                    (int)(91 * checkProgress), 
				                    (int)(93 * checkProgress), 
				                    255, false, null);
				        }

				        // 徽章动画
				        if (checkProgress == 1 && medalAnim < 1) {
				            medalAnim += 0.08;
				            ImageDrawer.draw(frameBuffer, "car_jiesuan_shibai_huizhang.png", 
				                    (int)(272 + 256 * (1 - medalAnim)/2), 
				                    (int)(154 + 102 * (1 - medalAnim)/2), 
				                    (int)(256 * medalAnim), 
				                    (int)(102 * medalAnim), 
				                    255, false, null);
				        } else if (checkProgress == 1 && medalAnim >= 1) {
				            medalAnim = 1;
				            ImageDrawer.draw(frameBuffer, "car_jiesuan_shibai_huizhang.png", 
				                    (int)(272 + 256 * (1 - medalAnim)/2), 
				                    (int)(154 + 102 * (1 - medalAnim)/2), 
				                    (int)(256 * medalAnim), 
				                    (int)(102 * medalAnim), 
				                    255, false, null);
				        }

				        // 下落动画
				        if (medalAnim == 1 && handAnim < 40) {
				            // 0.5 px per frame for 80 frames moves the image from y 50 to 90. The
				            // settled branch draws at 90 directly, matching 50 + 40.
				            handAnim += 0.5;
				            ImageDrawer.draw(frameBuffer, "car_jiesuan_shibai_handi.png", 
				                    440, 
				                    (int)(50 + handAnim), 
				                    0, 0, 
				                    255, false, null);
				        } else if (medalAnim == 1 && handAnim >= 40) {
				            handAnim = 40;
				            ImageDrawer.draw(frameBuffer, "car_jiesuan_shibai_handi.png", 
				                    440, 
				                    90, 
				                    0, 0, 
				                    255, false, null);
				        }
					}else {
						// === 胜利动画 ===
						if (bgProgress < 1) 
							bgProgress += 0.05; 
						else
							bgProgress = 1;
						
						ImageDrawer.draw(frameBuffer, "car_jiesuan_shengli_sidai.png", 
								(int)(121 + 554 * (1 - bgProgress)/2), 
								(int)(156 + 92 * (1 - bgProgress)/2), 
								(int)(554 * bgProgress), 
								(int)(92 * bgProgress), 
								255, false, null);
						
						if (bgProgress == 1 && apertureAnim < 1) {
							apertureAnim += 0.08;
							// 光圈背景
							ImageDrawer.draw(frameBuffer, "game_finish_aperture_1.png", 
									(int)(250 + 294 * (1 - apertureAnim)/2), 
									(int)(-10 + 296 * (1 - apertureAnim)/2), 
									(int)(294 * apertureAnim), 
									(int)(296 * apertureAnim), 
									255, true, RGBColor.WHITE);
							// 光圈
							ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png", 
									(int)(275 + 244 * (1 - apertureAnim)/2), 
									(int)(10 + 244 * (1 - apertureAnim)/2),  
									(int)(244 * apertureAnim), 
									(int)(244 * apertureAnim), 
									255, false, null);
							// 主图标
							ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 
									(int)(305 + 183 * (1 - apertureAnim)/2), 
									(int)(42 + 181 * (1 - apertureAnim)/2),  
									(int)(183 * apertureAnim), 
									(int)(181 * apertureAnim), 
									255, false, null);
						} else if (bgProgress == 1 && apertureAnim >= 1) {
							apertureAnim = 1;	
							if((apertureAnim2 += 0.2f) >= 2.9){
								apertureAnim2 = 0;
							}
							ImageDrawer.draw(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1) + ".png",
		                                (int) (250 + 294 * (1 - apertureAnim) / 2),
		                                (int) (-10 + 296 * (1 - apertureAnim) / 2),
		                                (int) (294 * apertureAnim),
		                                (int) (296 * apertureAnim),
		                                255, true, RGBColor.WHITE);
							if (enabled[1]) {
								// 扩散光圈--1
								ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png",
										(int) (275 + 244 * (1 - anchorX) / 2),
										(int) (10 + 244 * (1 - anchorX) / 2),
										(int) (244 * anchorX),
										(int) (244 * anchorX),
										(int) ((1 - anchorX / 1.5)*50), false, null);
								anchorX += 0.015f; // 缩放速度
								if (anchorX >= 1) {
									enabled[0] = true;
									if (anchorX >= 1.5f) {
										anchorX = 0.5f;
									}
								}
							}

							if (enabled[0]) {
								// 扩散光圈--2
								anchorY += 0.015f;
								ImageDrawer.draw(frameBuffer, "car_jiesuan_beijing_guangquan.png",
										(int) (275 + 244 * (1 - anchorY) / 2),
										(int) (10 + 244 * (1 - anchorY) / 2),
										(int) (244 * anchorY),
										(int) (244 * anchorY),
										(int) ((1 - anchorY / 1.5)*50), false, null);
								if (anchorY >= 1) {
									enabled[1] = true;
									if (anchorY >= 1.5f) {
										anchorY = 0.5f;
									}
								}
							}
							// 绘制最终图层
							ImageDrawer.draw(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183, 181, 255, false, null);
						}

						// 星星动画
						if (apertureAnim == 1 && checkProgress < 1) {
							checkProgress += 0.05;
							ImageDrawer.draw(frameBuffer, "car_PVP_jiesuan_shengli_star.png", 
									(int)(331 + 129 * (1 - checkProgress)/2), 
									(int)(45 + 135 * (1 - checkProgress)/2),  
									(int)(129 * checkProgress), 
									(int)(135 * checkProgress), 
									255, false, null);
						} else if (apertureAnim == 1 && checkProgress >= 1) {
							checkProgress = 1;
							ImageDrawer.draw(frameBuffer, "car_PVP_jiesuan_shengli_star.png", 
									(int)(331 + 129 * (1 - checkProgress)/2), 
									(int)(45 + 135 * (1 - checkProgress)/2),  
									(int)(129 * checkProgress), 
									(int)(135 * checkProgress), 
									255, false, null);
						}

						// 完成徽章动画
						if (checkProgress == 1 && medalAnim < 1) {
							medalAnim += 0.05;
							ImageDrawer.draw(frameBuffer, "car_jiesuan_shengli_huizhang.png", 
									(int)(272 + 256 * (1 - medalAnim)/2), 
									(int)(154 + 102 * (1 - medalAnim)/2), 
									(int)(256 * medalAnim), 
									(int)(102 * medalAnim), 
									255, false, null);
						} else if (checkProgress == 1 && medalAnim >= 1) {
							medalAnim = 1;
							ImageDrawer.draw(frameBuffer, "car_jiesuan_shengli_huizhang.png", 
									(int)(272 + 256 * (1 - medalAnim)/2), 
									(int)(154 + 102 * (1 - medalAnim)/2), 
									(int)(256 * medalAnim), 
									(int)(102 * medalAnim), 
									255, false, null);
							updateStarEffects();
						}
					}

					// Drawn after the animations so the buttons sit on top of them from the first
					// frame.
					drawButtons(1);
				}

				// 复仇弹窗
				if (dialogVisible && !quitDialogMode) {
					// Alpha 8 only faintly dims what is underneath, unlike the opaque 255 backdrop
					// of the other pages.
					ImageDrawer.draw(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
					ImageDrawer.draw(frameBuffer, "car_zanting_kuang.png", 0, 190, 800, 149, 255, false, null);
					
					// 复仇图
					ImageDrawer.draw(frameBuffer, "fuchou_tu.png", 130, 210, 0, 0, 255, false, null);
					
					// 旗子动画
					if (titleAnim == 1) {
						// 文字出现后开始旗子动画
						if (flagAnim < 1) {
							// Flags start only after the title reaches exactly 1 and grow over
							// about 20 frames. The left flag keeps its right edge at 368 and the
							// right flag its left edge at 432, both bottoms at 139, leaving a 64
							// px gap between them.
							flagAnim += 0.05;
						} else 
							flagAnim = 1;
						
						// 左旗动画
						ImageDrawer.draw(frameBuffer, "car_PVP_qi_left.png", 
								368 - (int)(128 * flagAnim),
								139 - (int)(54 * flagAnim), 
								(int)(128 * flagAnim),
								(int)(54 * flagAnim), 
								255, false, null);
						
						// 右旗动画
						ImageDrawer.draw(frameBuffer, "car_PVP_qi_right.png", 
								432,  // 右旗固定X位置
								139 - (int)(54 * flagAnim), 
								(int)(128 * flagAnim),
								(int)(54 * flagAnim),
								255, false, null);
					}
					
					// Drawn after the flags, so the triangle covers them where they overlap. It
					// begins the chain triangle → banner → title → flags, each stage waiting for
					// the one before to be clamped to exactly 1.
					if (offsetY2 < 1) {
						offsetY2 += 0.05;
					} else 
						offsetY2 = 1;  // 最终位置
					ImageDrawer.draw(frameBuffer, "fuchou__sanjiao.png", 
							(int)(302 + 197 * (1 - offsetY2)/2),
							(int)(102 + 144 * (1 - offsetY2)/2),
							(int)(197 * offsetY2),
							(int)(144 * offsetY2),
							255, false, null);
					
					// 当三角形到达位置后开始绘制标题条
					if (offsetY2 == 1) {
						if (bannerAnim < 1) {
							bannerAnim += 0.05;
						} else 
							bannerAnim = 1;
						
						ImageDrawer.draw(frameBuffer, "fuchou__sidai.png", 
								(int)(234 + 332 * (1 - bannerAnim)/2), 
								(int)(130 + 80 * (1 - bannerAnim)/2), 
								(int)(332 * bannerAnim), 
								(int)(80 * bannerAnim), 
								255, false, null);
					}
					
					// 当标题条到达位置后开始绘制文字
					if (bannerAnim == 1) {
						if (titleAnim < 1) {
							titleAnim += 0.05;
						} else 
							titleAnim = 1;
						
						ImageDrawer.draw(frameBuffer, "fuchou_ziti_fuchou.png", 
								(int)(348 + 103 * (1 - titleAnim)/2), 
								(int)(140 + 52 * (1 - titleAnim)/2), 
								(int)(103 * titleAnim), 
								(int)(52 * titleAnim), 
								255, false, null);
					}
					
					// 固定状态的UI元素
					ImageDrawer.draw(frameBuffer, "fuchou_ziti_1.png", 390, 250, 0, 0, 255, false, null);
					
					// 再战按钮
					buttonX4 = 480;
					// Set every frame because the quit dialog writes other positions into the same
					// fields.
					buttonY4 = 348;
					
					// 放弃按钮
					closeButtonX = 167;
					closeButtonY = 348;
					
					// Either flag selects the zaizhan1 art; only when both are false is the plain
					// zaizhan art used.
					if (MainActivity.r == true) {
						if (okPressed) {
							ImageDrawer.drawScaled(frameBuffer, "fuchou_button_zaizhan1.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
						} else {
							ImageDrawer.draw(frameBuffer, "fuchou_button_zaizhan1.png", buttonX4, buttonY4, 0, 0, 255, false, null);
						}
					} else if (MainActivity.q == true) {
						if (okPressed) {
							ImageDrawer.drawScaled(frameBuffer, "fuchou_button_zaizhan1.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
						} else {
							ImageDrawer.draw(frameBuffer, "fuchou_button_zaizhan1.png", buttonX4, buttonY4, 0, 0, 255, false, null);
						}
					} else {
						if (okPressed) {
							ImageDrawer.drawScaled(frameBuffer, "fuchou_button_zaizhan.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
						} else {
							ImageDrawer.draw(frameBuffer, "fuchou_button_zaizhan.png", buttonX4, buttonY4, 0, 0, 255, false, null);
						}
					}
					
					// 放弃按钮
					if (closePressed2) {
						ImageDrawer.drawScaled(frameBuffer, "fuchou_button_fangqi.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
					} else {
						ImageDrawer.draw(frameBuffer, "fuchou_button_fangqi.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
					}
				} else if (dialogVisible && quitDialogMode) {
					// Layout is reset every frame. The panel spans y 120 to 322: a 51 px top
					// strip, a 100 px body and a 51 px bottom strip.
					panelX = 160;
					dialogY = 120;
					bodyHeight = 100;
					dialogWidth = 480;
					ImageDrawer.draw(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
					ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
					ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
					ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
					ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png", panelX + dialogWidth / 2 - 50, dialogY + 10, 0, 0, 255, false, null);
					buttonX4 = 342;
					// 120 + 100 + 51 + 5 = 276, i.e. 5 px into the bottom strip.
					buttonY4 = dialogY + bodyHeight + 51 + 5;
					// 160 + 480 − 30 = 610 and y 125: near the top-right corner of the panel.
					closeButtonX = panelX + dialogWidth - 30;
					closeButtonY = dialogY + 5;
					
					String text1 = "若您退出，将失去累计的连胜奖励！";
					String text2 = "您确定吗？";

					// 第一行文字
					int rectX1 = panelX + 50;
					int rectY1 = dialogY + 51 + 20;
					float fontSize = 25.0f;

					// Drawn at (235, 191). -16777216 is 0xFF000000, opaque black when read as
					// ARGB.
					TextDrawer.drawText(frameBuffer, text1, rectX1 + 25, rectY1, -16777216, fontSize);

					// 第二行文字
					TextDrawer.drawText(frameBuffer, text2, panelX + 50 + 140, dialogY + 51 + 30 + 30, -16777216, 25.0f);
					
					
					// Pressed state is shown by drawing at 0.9 scale, whereas the close button
					// swaps to a separate pressed image.
					if (okPressed) {
						ImageDrawer.drawScaled(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
					} else {
						ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4, 0, 0, 255, false, null);
					}
					if (closePressed2) {
						ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
					} else {
						ImageDrawer.draw(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
					}
				}
			}
	
}
