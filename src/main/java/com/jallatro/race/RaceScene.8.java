package com.jallatro.race;

import android.os.Handler;

import com.platform.GamePayHelper;
import com.platform.item.ItemFactory;
import com.platform.server.Shape;
import com.platform.server.battle.BattleResult;
import com.platform.server.reward.RewardData;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.SimpleVector;
import com.jallatro.item.ItemManager;
import com.jallatro.model.Kart;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.ui.HudPanel;
import com.jallatro.ui.MenuPanel;

public class RaceScene extends BaseScreen{
	public static boolean inputLocked;

	public static FrameBuffer frameBuffer;
	public static Kart playerCar;
	public static Kart[] aiCars;
	static HudPanel hudPanel;
	public static BattleResult battleResult;
	
	public static SimpleVector[] carScreenPoints;
	public static boolean dirty = false;
	public static String pendingText = "";
	public static int slideSpeed = 30;
		
	static String hudImageName;
	float blend = 0.5f;
	public int selectedSlot = 0;
	
	public static float fadeLevel;
	public static int frameCount = 0;
	public static int killCount = 0;
	public static int knockdownCount = 0;
	public static int hitCount3 = 0;
	
	static private Shape callback;
	
	public static int mode;
	public static int raceType;
	public static int rivalVisible = 100;
	public static boolean needsReset = false;
	public static boolean needsShow = false;
	public static boolean needsMessage = false;
	public static RewardData rewardList = null;     // 结算奖励 
	
	static MenuPanel menuPanel = new MenuPanel();

    // HudPanel图片显示位置
    int hudX = 300, hudY = 55;
    // 交互对话框的位置与展开比例
    int refWidth = 800,refHeight = 170;
    float steerAngle = 0f;
    
    public static boolean isPvpMode = false;
	public static float frameScale = 0f;
	public static int modeSingle = 1;
	public static PurchaseButton buyButton = null;
	public static ItemManager effectManager = null;
	public static boolean wasRecorded = false;
	public static Long boostDuration = 1000l;
	static Long boostEndTime = 0l;

	public static boolean canShowHud = true;
	public static Long hintEndTime = 0L;
	public static Long hintDuration = 3000l;
	public static int hintType = 0;// 0：无。1：导弹击中。2：踢人。3:被跳信。4:被逼挑信。5：攻击
	public static int pendingKills = 0;
	public static boolean bombActive = false;
	public static boolean boostUsed = false;

	// 不可放置道具的按钮区域
	public static int boostX = 35;
	public static int boostY = 260;
	public static int bottomX = 570;
	public static int bottomY = 385;
	public static boolean canPurchase = true;
	public static int buttonCX = 695;
	public static int buttonCY = 260;
	public static int buttonDX = 725;
	public static int buttonDY = 5;
	public static boolean settled = false;
    public static Handler uiHandler;
	int tipVariantA = 1, tipVariantB = 1, tipVariantC = 1, tipVariantD =1, tipVariantE =1, tipVariantF =1;
	
	/**
	 * Per-frame update for one kart. Flags raised elsewhere are consumed once here and cleared, so
	 * each one fires a single time however long it stays set.
	 */
	private void updateVehicle(Kart c) {
		onPhaseChanged();

		if (needsReset) {
			// Each consumed reset also uses up one pendingKills.
			playerCar.triggerEffect(12, playerCar.getLapCount());
			pendingKills--;
			SoundPlayer.play(SoundId.knockUp);
            ItemFactory.getInstance().use(1);
            GamePayHelper.prepare();
            GamePayHelper.reportKnockUp(1);
			needsReset = false;
		}
		if (needsShow) {
			playerCar.getSparkEffect().setVisibility(true);
			playerCar.triggerEffect(8, playerCar.getLapCount());
			needsShow = false;
		}
		if (needsMessage) {
			SoundPlayer.play(SoundId.praise);
			needsMessage = false;
		}
        effectManager.updateItems();
		// Only one of the two karts animates per frame, and the previous kart wins when both are
		// visible.
		if (c.getPrevKart().getVisibility() == true) {
			c.getPrevKart().animate(0.2f ,1,1);
		} else if (c.getNextKart().getVisibility() == true) {
			c.getNextKart().animate(0.2f ,1,1);
		}
		if (c.getGuard().getVisibility() == true) {
			if (c.getGuard().getEndTime() <= currentTime) {
				c.getGuard().setVisibility(false);
			} else {
				if (c.getFlashKart().getVisibility() == true) {
				} else {
					c.limitSpeed(c.getScaleA() * 0.2f);
				}
				// 旋转贴图动画
				c.getGuard().setTexture("car_bomb" + System.currentTimeMillis()/ 90 % 7);
			}
		}
		// A negative end time means no flash is pending, so this expiry branch is skipped.
		if (c.getFlashKart().getEndTime() <= currentTime && c.getFlashKart().getEndTime() >= 0) {
			if (c.isHurt() == true) {
				c.setSpeed(c.getScaleA());
				c.setEffectF(playerCar.getEffectF());
				c.getFlashKart().setVisibility(false);
				c.setHurt(false);
				if (c.getListener() != null) {
					c.getListener().play();
				}
				if(c.onJump == false){
					// Copies the values of the first keyframe into a new array, so later writes to
					// targetQuat do not alter keyframes. This is skipped while jumping.
					playerCar.targetQuat = new float[] { playerCar.keyframes[0][0], playerCar.keyframes[0][1], playerCar.keyframes[0][2], playerCar.keyframes[0][3]};
				}
			}
			if(bombActive){
				bombActive = false;
				if(c.onJump == false){
					playerCar.targetQuat = new float[] { playerCar.keyframes[0][0], playerCar.keyframes[0][1], playerCar.keyframes[0][2], playerCar.keyframes[0][3]};
				}
			}
			if(boostUsed){
				boostUsed = false;
				if(c.onJump == false){
					playerCar.targetQuat = new float[] { playerCar.keyframes[0][0], playerCar.keyframes[0][1], playerCar.keyframes[0][2], playerCar.keyframes[0][3]};
				}
			}
			c.getShadowKart().finished = true;
		} else {
			if (c.isHurt() == true) {
				// Toggling visibility on the size of fadeLevel makes the hurt kart flicker.
				if (Math.abs(fadeLevel) > 20) {
					c.getFlashKart().setVisibility(false);
				} else {
					c.getFlashKart().setVisibility(true);
				}
			}
			c.getFlashKart().animate(0.02f ,100,1);
		}
		if (c.getRival().getVelocity() > 0) {
			if (c.getParentKart() != null
					&& c.getParentKart().getVisibility() == true) {
			} else {
				c.getRival().chase(c.getRival().chaseDirection, c.chaseTarget);
				if (c.getRival().getEndTime() <= currentTime) {
					c.getRival().setVelocity(0);
					c.getRival().setVisibility(false);
					c.getRival().setPosition(0, -50, 0);
				}
			}
			if (c.getRival().getVelocity() == 0.01f) {
				c.getRival().setVelocity(5);
			}
		}
		// 追踪并击中目标车辆
		if (c.getGuardKart().getVelocity() > 0) {
			// 100 is the "no target" value of rivalVisible. Any other value must be a valid index
			// into aiCars.
			if (rivalVisible != 100) {
				// A hit registers within 2 units of the target.
				if (aiCars[rivalVisible].distanceTo(c.getGuardKart()
						.getTransformedCenter()) < 2f) {
                    canPurchase =true;
					c.getGuardKart().setVelocity(0);
                    // Levels 1–2 play the light sound, 3–4 the heavy one and 5 the boss one. Any
                    // other level plays nothing.
                    switch (c.getGuardTime()) {
                        case 1:
                            SoundPlayer.play(SoundId.hitLight);
                            break;
                        case 2:
                            SoundPlayer.play(SoundId.hitLight);
                            break;
                        case 3:
                            SoundPlayer.play(SoundId.hitHeavy);
                            break;
                        case 4:
                            SoundPlayer.play(SoundId.hitHeavy);
                            break;
                        case 5:
                            SoundPlayer.play(SoundId.hitBoss);
                            break;
                    }
                    // In raceType 2 a kill counts toward RaceStats.bossKills. Other race types
                    // count toward GameConfig's knock count instead.
                    if (raceType == 2) {
						aiCars[rivalVisible].setHealth(aiCars[rivalVisible].getHealth()
								- playerCar.attackPower);
						aiCars[rivalVisible].getSkidEffect().setProgress(0);
						aiCars[rivalVisible].getSkidEffect().setEndTime(
								2000 + currentTime);
						aiCars[rivalVisible].getSkidEffect()
								.setVisibility(true);
						if (aiCars[rivalVisible].getHealth() <= 0) {
							aiCars[rivalVisible].knockoutState = 100;
							aiCars[rivalVisible].bossKill = true;
							knockdownCount++;
							killCount++;
							RaceStats.bossKills++;
							RaceScene.uploadTask(106, 1);
                            boostEndTime = currentTime + boostDuration;
							hudImageName = "hudong_wanmeijizhong.png";
							// canShowHud allows one hint at a time. It is only turned back on when
							// the dialog exit animation reaches refWidth 800.
							if (canShowHud) {
								hintEndTime = currentTime + hintDuration;
								hintType = 1;
								canShowHud = false;
							}
						} else {
							aiCars[rivalVisible].hitMark = true;
							aiCars[rivalVisible].hitMarkTimer = 100;

                            if (canShowHud) {
								hintEndTime = currentTime + hintDuration;
								hintType = 5;
								canShowHud = false;
							}
							// 减速
							aiCars[rivalVisible].setSpeed(aiCars[rivalVisible].getSpeed() * 0.75f);
							// The slow lasts 3000 ms. For example, speed 20 becomes 15.
							aiCars[rivalVisible].slowUntil = currentTime + 3000;
						}
					} else {
						// Outside raceType 2, level 5 knocks the rival down directly, with no
						// health check.
						if (playerCar.getGuardTime() == 5) {
							PurchaseButton.hitRival(aiCars[rivalVisible]);
							knockdownCount++;
							GameConfig
									.setKnockCount(GameConfig.getKnockCount() + 1);
							RaceScene.uploadTask(106, 1);
						} else {
							aiCars[rivalVisible].setHealth(aiCars[rivalVisible].getHealth()
									- playerCar.attackPower);
							aiCars[rivalVisible].getSkidEffect().setProgress(0);
							aiCars[rivalVisible].getSkidEffect().setEndTime(
									2000 + currentTime);
							aiCars[rivalVisible].getSkidEffect()
									.setVisibility(true);
							if (aiCars[rivalVisible].getHealth() <= 0) {
								aiCars[rivalVisible].knockoutState = 100;
								knockdownCount++;
								killCount++;
								GameConfig
										.setKnockCount(GameConfig.getKnockCount() + 1);
								RaceScene.uploadTask(106, 1);
								boostEndTime = currentTime + boostDuration;
								hudImageName = "hudong_wanmeijizhong.png";
								if (canShowHud) {
									hintEndTime = currentTime + hintDuration;
									hintType = 1;
									canShowHud = false;
								}
							} else {
								aiCars[rivalVisible].hitMark = true;
								aiCars[rivalVisible].hitMarkTimer = 100;
								if (canShowHud) {
									hintEndTime = currentTime + hintDuration;
									hintType = 5;
									canShowHud = false;
								}
							}
						}
					}
					// Parks the projectile below the track and clears the target, so the next
					// frame skips this block.
					c.getGuardKart().setVisibility(false);
					c.getGuardKart().setPosition(0, -50, 0);
					rivalVisible = 100;
					hitCount3++;

                    com.jallatro.moto3d2.qihu.Analytics.track("4",com.jallatro.moto3d2.qihu.Analytics.guardHit, "", "0");
					RaceScene.uploadTask(104,1);

				} else {
					// Aims 1 unit below the target's center.
					SimpleVector pos = aiCars[rivalVisible]
							.getTransformedCenter().calcSub(
									new SimpleVector(0, 1, 0));
					pos = pos.calcSub(c.getGuardKart().getTransformedCenter())
							.normalize();

					// Velocity moves toward max, and the step shrinks as it nears it. For example,
					// with acceleration 2 and max 10: 0 → 2 → 3.6 → 4.88.
					c.getGuardKart()
							.setVelocity(
									c.getGuardKart().getVelocity()
											+ c.getGuardKart().getAcceleration()
											* (1 - c.getGuardKart().getVelocity()
                                            / c.getGuardKart().getMaxVelocity()));
					// Movement is scaled by frameScale, so with its initial value of 0 the
					// projectile does not move.
					pos.scalarMul(c.getGuardKart().getVelocity() * RaceScene.frameScale);
					c.getGuardKart().translate(pos);
					c.getGuardKart().rotateX(0.2f);
					c.getGuardKart().rotateY(0.1f);
					c.getGuardKart().rotateZ(0.3f);
				}
			}else{
				canPurchase =true;
			}
		} else if(c.isPlayer) {
            canPurchase =true;
		}

		// 减速结束后恢复速度
		if (c.slowUntil > 0 && c.slowUntil < currentTime) {
			c.setSpeed(c.getScaleA());
			c.slowUntil = -1;
		}
		if (c.getRival().getVisibility()) {
			c.getRival().animate(0.04f, 50, 1);
		}
	}

	/**
	 * rewardList must not be null, because it is printed after the handler message is sent.
	 */
	public static void onPveSettled(boolean success ,RewardData rewardList) {
		System.out.println("pve结算成功！ ");
		settled = true;
		RaceScene.rewardList = rewardList;
        // uiHandler must be assigned before settlement runs.
        uiHandler.sendEmptyMessage(5);
        System.out.println(rewardList.toString());

	}

	protected static void startPvpUpload(int finalRank) {
		int result = 1;
        RaceScene.uploadTask(105, 1);
        RaceScene.uploadTask(101, 1);
        uiHandler.sendEmptyMessage(4);
		// Rank 1 is the only win. It reports 1, and every other rank reports 0.
		if (finalRank > 1) {//失败
            result = 0;
            com.jallatro.moto3d2.qihu.Analytics.track("4", com.jallatro.moto3d2.qihu.Analytics.pvpLose, "", "0");
            if (isPvpMode) {
                    com.jallatro.moto3d2.qihu.Analytics.track("4", com.jallatro.moto3d2.qihu.Analytics.pvpModeLose, GameConfig2.pvpLevel+"", "0");
            }
        } else {//胜利
            com.jallatro.moto3d2.qihu.Analytics.track("4", com.jallatro.moto3d2.qihu.Analytics.pvpWin, "", "0");
		}
        System.out.println("开始pvp上传  结算！");
        GamePayHelper.prepare();
        GamePayHelper.reportPvpResult(result);
	}
	
	/**
	 * @return false when the point lies on one of the button areas.
	 */
	private static boolean canPlaceAt(float ax, float ay) {
		// && binds tighter than ||, so each area is its own test. Three areas add a 20 px margin,
		// e.g. boost covers x 15–125, y 240–350. Area D has no margin and covers x 725–795, y
		// 5–75. The bottom area only blocks while buyButton is active.
		boolean can = true;

		//判断点击是否在按钮范围内
		if (ay > boostY - 20
				&& ay < boostY + 90
				&& ax > boostX - 20
				&& ax < boostX + 90
                || ay > bottomY - 20
                && ay < bottomY + 90
                && ax > bottomX - 20
                && ax < bottomX + 90
                && buyButton.active
				|| (ay > buttonCY - 20
                    && ay < buttonCY + 90
                    && ax > buttonCX - 20
                    && ax < buttonCX + 90)
				|| (ay > buttonDY
                    && ay < buttonDY + 70
                    && ax > buttonDX
                    && ax < buttonDX + 70)
                ) {
			can = false;
			com.jallatro.util.Analytics.log("cant","false");
		}else {
			com.jallatro.util.Analytics.log("cant","true");
		}

		return can;
	}
    private void drawHud() {
        // The banner stays for boostDuration (1000 ms) after a kill.
        if (boostEndTime >= currentTime) {
            ImageDrawer.drawImage(frameBuffer, hudImageName,
                    hudX, hudY,
                    0, 0, 255, false, null);
            // A reward badge is drawn only for the listed banner names. Reward modes other than
            // 0–2 draw the banner alone.
            if (mode == modeSingle) {
                switch (GameConfig2.rewardMode) {
                    case 0:
                    case 1:
                        if (hudImageName.equals("hudong_wanmeijizhong.png")) {
                            ImageDrawer.drawImage(frameBuffer, "hudong_jinbi_300.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                        } else if (hudImageName.equals("hudong_Knock-Out.png")) {
                            ImageDrawer.drawImage(frameBuffer, "hudong_jinbi_20.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                        } else if (hudImageName.equals("hudong_jisuchongci.png")) {
                            ImageDrawer.drawImage(frameBuffer, "hudong_jinbi_300.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                        }else if (hudImageName.equals("hudong_wanmeijiashi.png")) {
                            ImageDrawer.drawImage(frameBuffer, "hudong_jinbi_50.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                        }

                        break;
                    case 2:
                        if (hudImageName.equals("hudong_wanmeijizhong.png")) {
                            ImageDrawer.drawImage(frameBuffer, "hudong_lingjian_1.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                        } else if (hudImageName.equals("hudong_Knock-Out.png")) {
                            ImageDrawer.drawImage(frameBuffer, "hudong_jinbi_200.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                        } else if (hudImageName.equals("hudong_jisuchongci.png")) {
                            ImageDrawer.drawImage(frameBuffer, "hudong_jinbi_2000.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                        }
                        break;
                }
            } else {
                // Outside single mode, only raceType 3 shows a score badge.
                if (raceType == 3) {
                    if (hudImageName.equals("hudong_wanmeijizhong.png")) {
                        ImageDrawer.drawImage(frameBuffer, "hudong_score_150.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                    } else if (hudImageName.equals("hudong_Knock-Out.png")) {
                        ImageDrawer.drawImage(frameBuffer, "hudong_score_100.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                    } else if (hudImageName.equals("hudong_jisuchongci.png")) {
                        ImageDrawer.drawImage(frameBuffer, "hudong_score_100.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                    }else if (hudImageName.equals("hudong_wanmeijiashi.png")) {
                        ImageDrawer.drawImage(frameBuffer, "hudong_score_200.png", hudX + 96, hudY + 40, 0, 0, 255, false, null);
                    }

                }
            }
        }

        // 对话框动画进入
        if (hintEndTime >= currentTime) {
            // Because of operator precedence, hint types 1, 2 and 6 show in any race, while 3–5
            // show only when raceType is 0. The exit branch uses the same test.
            if (hintType == 6 || hintType == 1 || hintType == 2 || (hintType == 3) && (raceType == 0) || (hintType == 4) && (raceType == 0) || (hintType == 5) && (raceType == 0)) {
                // The portrait slides from 800 to 710 in steps of 6, which takes 15 frames, and
                // the clamp holds it there.
                if (refWidth > 710) {
                    refWidth -= 6;
                }else {
                    refWidth = 710;
                }

                if (hintType == 6) {
                    ImageDrawer.drawImage(frameBuffer, "hudong_touxiang_1.png",
                            refWidth, refHeight,
                                0, 0, 255, false, null);
                }else {
                    ImageDrawer.drawImage(frameBuffer, "hudongi_touxiang_2.png",
                            refWidth, refHeight,
                                0, 0, 255, false, null);
                }

                // The box starts growing once refWidth drops below 760, after 7 steps (758). It is
                // anchored at its bottom-right corner: the width is 186 × steerAngle and x shifts
                // left by the same amount.
                if (refWidth < 760) {
                    if (steerAngle < 1) {
                        steerAngle += 0.08f;
                    }else {
                        steerAngle = 1;
                    }
                    ImageDrawer.drawImage(frameBuffer, "hudong_duihua_kuang.png", refWidth - 180 + 186 -(int) (186 * steerAngle), refHeight -20 + 42 - (int) (42 * steerAngle),
                            (int) (186 * steerAngle), (int) (42 * steerAngle), 255, false, null);
                }

                // Text appears only when steerAngle is exactly 1, a value set only by the clamp
                // above.
                if (steerAngle == 1) {//动画结束，对话框内容出现。
                    if (hintType == 1) {
                        ImageDrawer.drawImage(frameBuffer, "ziti_daodanjizhong_" + tipVariantA + ".png", refWidth - 180 + 5, refHeight -20 + 10, 0, 0, 255, false, null);
                    }else if (hintType == 2) {
                        ImageDrawer.drawImage(frameBuffer, "ziti_tiren_" + tipVariantB + ".png", refWidth - 180 + 5, refHeight -20 + 10, 0, 0, 255, false, null);
                    }else if ((hintType == 3) && (raceType == 0)) {
                        ImageDrawer.drawImage(frameBuffer, "ziti_tiaoxin_" + tipVariantC + ".png", refWidth - 180 + 5, refHeight -20 + 10, 0, 0, 255, false, null);
                    }else if ((hintType == 4) && (raceType == 0)) {
                        ImageDrawer.drawImage(frameBuffer, "ziti_beitiaoxin_" + tipVariantD + ".png", refWidth - 180 + 5, refHeight -20 + 10, 0, 0, 255, false, null);
                    }else if ((hintType == 5) && (raceType == 0)) {
                        ImageDrawer.drawImage(frameBuffer, "ziti_gongji_" + tipVariantE + ".png", refWidth - 180 + 5, refHeight -20 + 10, 0, 0, 255, false, null);
                    }else if (hintType == 6) {
                        ImageDrawer.drawImage(frameBuffer, "car_boss_ziti" + tipVariantF + ".png", refWidth - 180 + 5, refHeight -20 + 10, 0, 0, 255, false, null);
                    }
                }
            }

        }else {//动画退出
            if (hintType == 6 || hintType == 1 || hintType == 2 || (hintType == 3) && (raceType == 0) || (hintType == 4) && (raceType == 0) || (hintType == 5) && (raceType == 0)) {
                // 0.05f is the resting floor. Reaching it exactly is what lets the portrait slide
                // back out.
                if (steerAngle > 0.08) {
                    steerAngle -= 0.08f;
                }else {
                    steerAngle = 0.05f;
                }
                ImageDrawer.drawImage(frameBuffer, "hudong_duihua_kuang.png", refWidth - 180 + 186 -(int) (186 * steerAngle), refHeight -20 + 42 - (int) (42 * steerAngle),
                        (int) (186 * steerAngle), (int) (42 * steerAngle), 255, false, null);
                // This works as an equality test because the literal 0.05f is the same float that
                // was assigned above.
                if (steerAngle == 0.05f) {
                    if (refWidth< 800) {
                        refWidth += 6;
                    }else {
                        refWidth = 800;
                    }
                }

                if (hintType == 6) {
                    ImageDrawer.drawImage(frameBuffer, "hudong_touxiang_1.png",
                            refWidth, refHeight,
                            0, 0, 255, false, null);
                }else {
                    ImageDrawer.drawImage(frameBuffer, "hudongi_touxiang_2.png",
                            refWidth, refHeight,
                            0, 0, 255, false, null);
                }

                // Returning to 800 ends the hint cycle. Variants A–E are redrawn in 1..4 and F in
                // 1..7.
                if (refWidth == 800) {//动画退出，canShowHud自动恢复允许。
                    canShowHud = true;
                    tipVariantA = (int)(Math.random() * (4)) +1;
                    tipVariantB = (int)(Math.random() * (4)) +1;
                    tipVariantC = (int)(Math.random() * (4)) +1;
                    tipVariantD = (int)(Math.random() * (4)) +1;
                    tipVariantE = (int)(Math.random() * (4)) +1;
                    tipVariantF = (int)(Math.random() * (7)) +1;

                }
            }

        }
    }

	// 清除车辆上的所有关联引用
	private static void clearLinks(Kart c) {
		c.setEffectF(null);
		c.setLeader(null);
		c.setAttachedObject(null);
		c.setHitEffect(null);
		c.setFollower(null);
		c.setAttacker(null);
		c.setTrailEffect(null);
		c.setMarkerObject(null);
		c.setVictim(null);
		c.setTarget(null);
	}
}
