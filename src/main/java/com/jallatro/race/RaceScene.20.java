package com.jallatro.race;

import com.sdk.GamePayHelper;
import com.sdk.PayStatReporter;
import com.sdk.goods.table.PayItemTable;
import com.sdk.shape.Shape;
import com.threed.jpct.Camera;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.jallatro.item.ItemModel;
import com.jallatro.log.LogUtil;
import com.jallatro.model.Kart;
import com.jallatro.moto3d2.qihu.EventStats;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import java.util.ArrayList;
import java.util.List;

/**
 * All state here is static, so it is shared by every instance and carries over from one race to
 * the next unless something resets it.
 */
public class RaceScene extends BaseScreen {
	public static List models = new ArrayList();
	public static Camera camera;
	static String hudImageName;
	float debugOffset = 0.5f;
	float cameraPitch = 0.0f;
	int touchInterval = 40;
	public static int mode = 0;
	public static int raceType = 0;

	private static Shape callback;

	public static boolean pause = false;
	int fwd_right = 1;
	int right_fwd = 2;

	public static float cameraStep = 1.0f;

	public static String pendingText = "";
	public static int pendingAction = 0;

	public static int combo = 0;
	public static int ammoUses = 0;
	public static int hitCount = 0;
	/**
	 * 100 means no rival chosen. Valid indices are below carIndex.
	 */
	public static int rivalVisible = 100;
	public static boolean isFinished = false;
	public static Kart playerCar;
	public static Kart[] aiCars;

	public static boolean fullView = false;
	public static int gameMode = 0;
	public static int carIndex = 7;
	public static int frameCounter = 0;
	static int currentFps = 0;
	public static int defaultCharacterId = 2;
	public static PurchaseButton buyButton = null;
	static boolean autoStepping = false;
	int steerState;

	public static RGBColor colorWhite = new RGBColor(255, 255, 255, 255);
	static boolean touchLeft = false;
	static boolean touchRight = false;

	public static Long boostDuration = (long) 1000;
	static Long boostEndTime = 0l;
	public static int hintType = 0;
	public static int hintTimer = 0;
	public static int hintKind = 0;
	static boolean inputLocked = false;
	public static int freeTryLeft = 0;
	public static int bombCount = 0;
	public static int boostCount = 0;
	static Long nextPriceTime = 0l;
	public static boolean button1Down = false;
	public static boolean button2Down = false;
	public static boolean button3Down = false;
	public static boolean button4Down = false;
	public static boolean button5Down = false;
	public static boolean bombActive = false;
	public static boolean boostUsed = false;
	public static int boostX = 35;
	public static int boostY = 260;
	public static int bottomX = 570;
	public static int bottomY = 385;
	public static boolean canPurchase = true;

	public static int buttonCX = 695;
	public static int buttonCY = 260;
	public static int score;
	public static int baseY = 365;
	public static int accelValue = 0;
	public static boolean inSettlement = false;
	public static int buttonX2 = 112;
	public static int buttonY2 = 382;
	public static boolean menuPressed = false;
	public static int pageIndex = 0;
	public static int closeX = 653;
	public static int closeY = 8;
	public static boolean closePressed = false;

	public static boolean endRequested = false;
	public static int itemType = 0;
	public static boolean menuOpen = false;
	public static int dialogMode = 0;
	protected static int buttonY3 = 379;
	protected static int buttonX3 = 490 - 358;
	public static int action = 0;
	public static boolean gameMenu = false;
	public static int buttonX4 = 0;
	public static int buttonY4 = 0;
	public static int buyButtonX = 0;
	public static int buyButtonY = 0;
	public static int closeButtonX = 0;
	public static int closeButtonY = 0;
	public static boolean okPressed = false;
	public static boolean closePressed2 = false;
	public static boolean button3Hover = false;
	public static boolean bonusOpen;
	public static boolean homePressed;
	public static int exitBtnX;
	public static int exitBtnY;
	public static boolean hover2;
	public static int hoverX2;
	public static int hoverY2;
	public static boolean continuePressed;
	public static int continueX;
	public static int continueY;
	public static int buyX;
	public static int buyY;
	public static boolean buyPressed;
	public static int closeX2;
	public static int closeY2;
	public static boolean closeHeld;

	/**
	 * Popup buttons take precedence over everything else. Most branches only record which button
	 * is under the finger, clearing the flag when the touch falls outside it. The in-race gameMode
	 * 1 branch acts at once: it consumes items, plays sounds and reports stats.
	 */
	public final void onTouchDown(float touchX, float touchY) {
		System.out.println("doTouchDown---------");
		if (GameConfig2.popupShown) {
			// The popup hit tests use strict bounds, so a touch on the edge misses. The other
			// tests include their edges.
			if (touchX > GameConfig2.popupCloseX && touchY > GameConfig2.popupCloseY
					&& touchX < GameConfig2.popupCloseX + 35
					&& touchY < GameConfig2.popupCloseY + 35) {

				GameConfig2.popupClosePressed = true;
			} else {
				GameConfig2.popupClosePressed = false;
			}
			if (touchX > GameConfig2.popupButtonX && touchY > GameConfig2.popupButtonY
					&& touchX < GameConfig2.popupButtonX + 190
					&& touchY < GameConfig2.popupButtonY + 60) {
				GameConfig2.popupButtonPressed = true;
			} else {
				GameConfig2.popupButtonPressed = false;
			}
		} else {

			boolean acceptingTouch;
			if (gameMode == 1) {
				// The rate gate passes when currentFps is at most touchInterval. Otherwise a touch
				// passes only on frames where frameCounter divides evenly by 60 / touchInterval.
				// With touchInterval 40 that integer quotient is 1, so every frame passes.
				// touchInterval must stay between 1 and 60, or the modulo divides by zero.
				acceptingTouch = !inputLocked && active && canPlaceAt(touchX, touchY)
						&& Settings.touchBlock == 0
						&& (currentFps <= touchInterval || frameCounter
								% (60 / touchInterval) == 0);
				if (acceptingTouch) {
					// A touch exactly on x 400 steers neither way.
					if (touchX < 400.0F) {
						setSteerDirection(-1);
					} else if (touchX > 400.0F) {
						setSteerDirection(1);
					}
				}

			}
			if (endRequested) {
				if (touchX >= buttonX4 && touchX <= buttonX4 + 116
						&& touchY >= buttonY4 && touchY <= buttonY4 + 43) {
					okPressed = true;
				} else {
					okPressed = false;
				}
				if (touchX >= closeButtonX && touchX <= closeButtonX + 30
						&& touchY >= closeButtonY && touchY <= closeButtonY + 30) {
					closePressed2 = true;
				} else {
					closePressed2 = false;
				}
			}
			// This runs after the endRequested checks, so when both are set, its okPressed and
			// closePressed2 win. Any dialogMode outside 0 to 4 sets no flag.
			if (menuOpen) {
				if (fullView) {
					if (touchX >= buttonX4 && touchX <= buttonX4 + 116
							&& touchY >= buttonY4 && touchY <= buttonY4 + 43) {
						okPressed = true;
					} else {
						okPressed = false;
					}
				} else {
					if (touchX >= buttonX2 && touchX <= buttonX2 + 116
							&& touchY >= buttonY2 && touchY <= buttonY2 + 56) {
						menuPressed = true;
					} else {
						menuPressed = false;
					}
					if (dialogMode == 0) {
						if (touchX >= buyButtonX && touchX <= buyButtonX + 260
								&& touchY >= buyButtonY
								&& touchY <= buyButtonY + 48) {
							button3Hover = true;
						} else {
							button3Hover = false;
						}

						if (touchX >= closeButtonX && touchX <= closeButtonX + 30
								&& touchY >= closeButtonY
								&& touchY <= closeButtonY + 30) {
							closePressed2 = true;
						} else {
							closePressed2 = false;
						}
					} else if (dialogMode == 1) {
						if (touchX >= buyButtonX && touchX <= buyButtonX + 260
								&& touchY >= buyButtonY
								&& touchY <= buyButtonY + 48) {
							button3Hover = true;
						} else {
							button3Hover = false;
						}

						if (touchX >= closeButtonX && touchX <= closeButtonX + 30
								&& touchY >= closeButtonY
								&& touchY <= closeButtonY + 30) {
							closePressed2 = true;
						} else {
							closePressed2 = false;
						}
					} else if (dialogMode == 2) {
						if (touchX >= buyButtonX && touchX <= buyButtonX + 260
								&& touchY >= buyButtonY
								&& touchY <= buyButtonY + 48) {
							button3Hover = true;
						} else {
							button3Hover = false;
						}

						if (touchX >= closeButtonX && touchX <= closeButtonX + 30
								&& touchY >= closeButtonY
								&& touchY <= closeButtonY + 30) {
							closePressed2 = true;
						} else {
							closePressed2 = false;
						}
					} else if (dialogMode == 3) {
						if (touchX >= buttonX4 && touchX <= buttonX4 + 116
								&& touchY >= buttonY4 && touchY <= buttonY4 + 43) {
							okPressed = true;
						} else {
							okPressed = false;
						}
						if (touchX >= closeButtonX && touchX <= closeButtonX + 30
								&& touchY >= closeButtonY
								&& touchY <= closeButtonY + 30) {
							closePressed2 = true;
						} else {
							closePressed2 = false;
						}
					} else if (dialogMode == 4) {

						if (touchX >= buyButtonX && touchX <= buyButtonX + 260
								&& touchY >= buyButtonY
								&& touchY <= buyButtonY + 48) {
							button3Hover = true;
						} else {
							button3Hover = false;
						}

						if (touchX >= closeButtonX && touchX <= closeButtonX + 30
								&& touchY >= closeButtonY
								&& touchY <= closeButtonY + 30) {

							closePressed2 = true;
						} else {

							closePressed2 = false;
						}
					}

				}

			} else if (Settings.menuType == 0
					&& (GameConfig2.tutorialStep == 20
							|| GameConfig2.tutorialStep == 24 || GameConfig2.tutorialStep == 26)
					&& hintIndex >= 0) {
				if (GameConfig2.tutorialStep == 20) {
					if (touchX >= buttonX4 && touchX <= buttonX4 + 140
							&& touchY >= buttonY4 && touchY <= buttonY4 + 60) {
						okPressed = true;
					} else {
						okPressed = false;
					}

				} else if (GameConfig2.tutorialStep == 21) {
					if (touchX >= buttonX4 && touchX <= buttonX4 + 140
							&& touchY >= buttonY4 && touchY <= buttonY4 + 60) {
						okPressed = true;
					} else {
						okPressed = false;
					}
				} else if (GameConfig2.tutorialStep == 23) {
					if (touchX >= buttonX4 && touchX <= buttonX4 + 140
							&& touchY >= buttonY4 && touchY <= buttonY4 + 60) {
						// Away from accelValue below 0, a touch on the button leaves okPressed as
						// it was.
						acceptingTouch = accelValue < 0;
						if (acceptingTouch) {
							okPressed = true;
						}
					} else {
						okPressed = false;
					}
				}

			} else {
				// The first matching screen takes the touch, and the later branches are skipped.
				if (mode == defaultCharacterId && raceType == 0) {
					ShopScreen.handleTouch(touchX, touchY);
				} else if (raceType == 1) {

					ResultScreen.handleTouch(touchX, touchY);
				} else if (raceType == 2) {
					GarageScreen.handleTouch(touchX, touchY);
				} else if (raceType == 3 && gameMode == 5) {
					GameConfig.handleTouch(touchX, touchY);
				} else if (gameMode != 3 && gameMode != 2) {
					if (gameMode == 5) {
						if (bonusOpen) {
							if (touchX >= exitBtnX && touchX <= exitBtnX + 140
									&& touchY >= exitBtnY
									&& touchY <= exitBtnY + 60) {
								homePressed = true;
							} else {
								homePressed = false;
							}
							if (touchX >= hoverX2 && touchX <= hoverX2 + 140
									&& touchY >= hoverY2
									&& touchY <= hoverY2 + 60) {
								hover2 = true;
							} else {
								hover2 = false;
							}
							if (touchX >= continueX && touchX <= continueX + 140
									&& touchY >= continueY
									&& touchY <= continueY + 60) {
								continuePressed = true;
							} else {
								continuePressed = false;
							}
						}
						if (gameMenu && action == 1) {
							if (touchX >= buyX && touchX <= buyX + 265
									&& touchY >= buyY && touchY <= buyY + 60) {
								buyPressed = true;
							} else {
								buyPressed = false;
							}

							if (touchX >= closeX2 && touchX <= closeX2 + 35
									&& touchY >= closeY2
									&& touchY <= closeY2 + 35) {
								closeHeld = true;
							} else {
								closeHeld = false;
							}
						}
					} else if (gameMode == 1) {
						// Each in-race button is a 110-pixel square starting 20 pixels up and left
						// of its anchor. Presses count only while finished is positive.
						acceptingTouch = touchX >= buttonCX - 20
								&& touchX <= buttonCX + 90
								&& touchY >= buttonCY - 20
								&& touchY <= buttonCY + 90
								&& finished > 0;

						if (acceptingTouch) {
							boolean cleared = false;
							// nextPriceTime acts as a cooldown. A use at finished 5000 sets it to
							// 6000, so the next press counts only once finished is above 6000.
							// Running out of free tries and getting the buy prompt does not start
							// the cooldown.
							if (nextPriceTime < finished) {
								LogUtil.log(
										"price",
										PayStatReporter.getInstance().getSession().getChannel()
												+ "--"
												+ PayItemTable.getInstance().getItem(0).getPrice());

								// With free tries left, one is spent and consumed through
								// GamePayHelper. With none left, the race switches to gameMode 5
								// with endRequested set, and itemType 0 records which item was
								// asked for.
								if (freeTryLeft > 0) {
									freeTryLeft--;
									GamePayHelper.prepare();
									GamePayHelper.consume(0);
									ammoUses++;

									if (mode == defaultCharacterId) {
										EventStats.report("2",
												EventStats.itemUseLevel, "c", "0");
									} else {
										// level id padded to three digits
										if (GameConfig2.stage.getNumber() < 10) {
											int modelIndex = GameConfig2.stage
													.getNumber();
											EventStats
													.report("2", EventStats.itemUseLevel,
															"00" + modelIndex,
															"0");
										} else if (GameConfig2.stage.getNumber() >= 10
												&& GameConfig2.stage.getNumber() < 100) {
											// Stage 42 is reported as "042". From 100 up the
											// number is used as it is.
											EventStats
													.report("2", EventStats.itemUseLevel,
															"0" + GameConfig2.stage.getNumber(),
															"0");
										} else {
											EventStats
													.report("2", EventStats.itemUseLevel,
															""
																	+ GameConfig2.stage
																			.getNumber(),
															"0");
										}

									}
									uploadTask(104, 1);
									cleared = true;
								} else {

									gameMode = 5;
									endRequested = true;
									pendingAction = 1;
									itemType = 0;
									if (mode == defaultCharacterId) {
										pendingText = "c";
										EventStats.report("2",
												EventStats.itemBuyPrompt, "c", "0");
									} else {
										pendingText = "a";
										EventStats.report("2",
												EventStats.itemBuyPrompt, "a", "0");
									}
								}
							}
							if (cleared) {
								nextPriceTime = finished + 1000L;
								// The shadow kart is stopped before the state change, matching the
								// attack path below.
								playerCar.getShadowKart().setSpeed(0.0f);
								playerCar.changeState(12);
							}
						}

						acceptingTouch = touchX >= boostX - 20
								&& touchX <= boostX + 90 && touchY >= boostY - 20
								&& touchY <= boostY + 90 && finished > 0 && !bombActive;

						if (acceptingTouch) {
							// In raceType 3 a ready skill takes the boost press instead of a paid
							// boost, so no boost charge is spent then.
							if (GameConfig.skillReady
									&& raceType == 3) {
								SoundPlayer.play(SoundId.boost);
								playerCar.triggerEffect(
										playerCar.getItemLimit(),
										playerCar.getLapTotal());
								boostUsed = true;
								hitCount += 1;
								GameConfig.setSkillState(0);
							} else {
								if (boostCount > 0) {
									boostCount--;
									SoundPlayer.play(SoundId.boost);
									GamePayHelper.prepare();
									GamePayHelper.consume(2);
									playerCar.triggerEffect(
											playerCar.getStepCount(),
											playerCar.getLapTotal());
									// Once bombActive is set, this method refuses both the boost
									// and the skill button. Nothing here clears it.
									bombActive = true;
									combo++;

									EventStats.report("4",
											EventStats.boostUseCount, "", "0");
									EventStats.report("2",
											EventStats.boostUse, "", "0");

									if (mode == defaultCharacterId) {
										EventStats.report("2",
												EventStats.boostUseLevel, "c", "0");
									} else {
										if (GameConfig2.stage.getNumber() < 10) {
											int modelIndex = GameConfig2.stage
													.getNumber();
											EventStats
													.report("2", EventStats.boostUseLevel,
															"00" + modelIndex,
															"0");
										} else if (GameConfig2.stage.getNumber() >= 10
												&& GameConfig2.stage.getNumber() < 100) {
											EventStats
													.report("2", EventStats.boostUseLevel,
															"0" + GameConfig2.stage.getNumber(),
															"0");
										} else {
											EventStats
													.report("2", EventStats.boostUseLevel,
															""
																	+ GameConfig2.stage
																			.getNumber(),
															"0");
										}

									}
									uploadTask(104, 1);

									// Example: a boost at finished 20000 with the default
									// boostDuration of 1000 ends at 21000.
									boostEndTime = finished + boostDuration;
									hudImageName = "hudong_jisuchongci.png";
								}
								else {

									gameMode = 5;
									endRequested = true;
									pendingAction = 1;
									itemType = 2;
									if (mode == defaultCharacterId) {
										pendingText = "c";
										EventStats.report("2",
												EventStats.boostBuyPrompt, "c", "0");
									} else {
										pendingText = "a";
										EventStats.report("2",
												EventStats.boostBuyPrompt, "a", "0");
									}

								}
							}
						}

						// The same touch may also hit the boost square above. The skill fires here
						// only if it is still ready and no boost is active.
						acceptingTouch = touchX >= GameConfig.skillX - 20
								&& touchX <= GameConfig.skillX + 90
								&& touchY >= GameConfig.skillY - 20
								&& touchY <= GameConfig.skillY + 90
								&& finished > 0;
						if (acceptingTouch
								&& raceType == 3
								&& !bombActive
								&& GameConfig.skillReady) {
							SoundPlayer.play(SoundId.boost);
							playerCar.triggerEffect(
									playerCar.getItemLimit(),
									playerCar.getLapTotal());
							boostUsed = true;
							hitCount += 1;
							GameConfig.setSkillState(0);
						}

						acceptingTouch = touchX >= bottomX
								&& touchX <= bottomX + 120
								&& touchY >= bottomY
								&& touchY <= bottomY + 120
								&& finished > 0;

						// buyButton starts as null and must be set before a touch reaches this
						// branch.
						if (acceptingTouch && buyButton.ready) {
							LogUtil.log(
									"price",
									PayStatReporter.getInstance().getSession().getChannel()
											+ "--"
											+ PayItemTable.getInstance().getItem(
													1).getPrice());
							boolean purchased = false;

							// canPurchase is set false after one successful attack and is not set
							// back in this method, so a second attack needs it reset elsewhere.
							if (canPurchase) {

								if (bombCount > 0) {
									// Marks the first available rival among the first carIndex
									// entries, so aiCars must hold at least carIndex cars.
									// buyButton is locked only when a rival is found.
									for (int i = 0; i < carIndex; i++) {
										if (aiCars[i].available) {
											rivalVisible = i;
											aiCars[i].available = false;
											buyButton.ready = false;
											break;
										}
									}
									// 100 is the value for no rival chosen. The sound and the
									// attack state follow only when an index was stored.
									if (rivalVisible != 100) {
										SoundPlayer.play(SoundId.attack);
										purchased = true;
									}
								} else {

									gameMode = 5;
									endRequested = true;
									pendingAction = 1;
									itemType = 1;
									if (mode == defaultCharacterId) {
										pendingText = "c";
										EventStats.report("2",
												EventStats.attackBuyPrompt, "c", "0");
									} else {
										pendingText = "a";
										EventStats.report("2",
												EventStats.attackBuyPrompt, "a", "0");
									}
								}
							}
							if (purchased) {
								playerCar.getShadowKart().setSpeed(0.0f);
								playerCar.changeState(6);
								EventStats.report("2",
										EventStats.attackUse, "", "0");
								if (mode == defaultCharacterId) {
									EventStats.report("2",
											EventStats.attackUseLevel, "c", "0");
								} else {
									if (GameConfig2.stage.getNumber() < 10) {
										int modelIndex = GameConfig2.stage
												.getNumber();
										EventStats.report(
												"2", EventStats.attackUseLevel, "00"
														+ modelIndex, "0");
									} else if (GameConfig2.stage.getNumber() >= 10
											&& GameConfig2.stage.getNumber() < 100) {
										EventStats.report(
												"2", EventStats.attackUseLevel, "0"
														+ GameConfig2.stage.getNumber(), "0");
									} else {
										EventStats.report(
												"2", EventStats.attackUseLevel, ""
														+ GameConfig2.stage.getNumber(), "0");
									}

								}
								canPurchase = false;
							}
						}

					}
				} else if (gameMenu) {
					if (action == 2) {
						if (touchX >= buyX && touchX <= buyX + 265
								&& touchY >= buyY && touchY <= buyY + 60) {
							buyPressed = true;
						} else {
							buyPressed = false;
						}

						if (touchX >= closeX2 && touchX <= closeX2 + 35
								&& touchY >= closeY2
								&& touchY <= closeY2 + 35) {
							closeHeld = true;
						} else {
							closeHeld = false;
						}
					} else if (action == 3) {

						if (pageIndex == 5) {
							if (touchX >= buttonX4 && touchX <= buttonX4 + 148
									&& touchY >= buttonY4
									&& touchY <= buttonY4 + 56) {
								okPressed = true;
							} else {
								okPressed = false;

							}
							if (touchX >= closeButtonX
									&& touchX <= closeButtonX + 148
									&& touchY >= closeButtonY
									&& touchY <= closeButtonY + 56) {
								closePressed2 = true;
							} else {
								closePressed2 = false;

							}
						} else if (pageIndex == 6) {
							if (touchX >= buttonX4 && touchX <= buttonX4 + 116
									&& touchY >= buttonY4
									&& touchY <= buttonY4 + 43) {
								okPressed = true;
							} else {
								okPressed = false;

							}
						}

					} else if (action == 4) {

						if (touchX >= buttonX4 && touchX <= buttonX4 + 150
								&& touchY >= buttonY4
								&& touchY <= buttonY4 + 60) {
							okPressed = true;
						} else {
							okPressed = false;
						}
					} else if (action == 5) {

						if (touchX >= buttonX4 && touchX <= buttonX4 + 226
								&& touchY >= buttonY4
								&& touchY <= buttonY4 + 97) {
							okPressed = true;
						} else {
							okPressed = false;
						}
						if (touchX >= closeButtonX && touchX <= closeButtonX + 35
								&& touchY >= closeButtonY
								&& touchY <= closeButtonY + 35) {
							closePressed2 = true;
						} else {
							closePressed2 = false;
						}
					}
				} else if (inSettlement) {
					if (touchX >= buttonX3 && touchX <= buttonX3 + 140
							&& touchY >= buttonY3 && touchY <= buttonY3 + 60) {
						button1Down = true;
					} else {
						button1Down = false;
					}
					if (gameMode == 3) {
						// The null test comes first so getNumber is never called on a missing
						// stage. Stage 99 shows no second button.
						if (GameConfig2.stage == null || GameConfig2.stage.getNumber() != 99) {
							// Settlement buttons sit at fixed offsets from buttonX3 (132): 0, 203,
							// 222, 407 and 444. For example, the one at +444 spans x 576 to 716.
							if (touchX >= buttonX3 + 444
									&& touchX <= buttonX3 + 444 + 140
									&& touchY >= buttonY3
									&& touchY <= buttonY3 + 55) {
								button2Down = true;
							} else {
								button2Down = false;
							}

						}

						if (touchX >= closeX && touchX <= closeX + 103
								&& touchY >= closeY
								&& touchY <= closeY + 106) {
							closePressed = true;
						} else {
							closePressed = false;
						}
					} else {
						if (touchX >= buttonX3 + 222
								&& touchX <= buttonX3 + 222 + 140
								&& touchY >= buttonY3
								&& touchY <= buttonY3 + 55) {
							button5Down = true;
						} else {
							button5Down = false;
						}
						if (touchX >= buttonX3 + 203
								&& touchX <= buttonX3 + 203 + 140
								&& touchY >= buttonY3
								&& touchY <= buttonY3 + 60) {
							button4Down = true;
						} else {
							button4Down = false;
						}
						if (touchX >= buttonX3 + 444
								&& touchX <= buttonX3 + 444 + 140
								&& touchY >= buttonY3
								&& touchY <= buttonY3 + 55) {
							button3Down = true;
						} else {
							button3Down = false;
						}
					}
				} else {
					if (Settings.menuType == 0) {
						if (touchX >= buttonX3 && touchX <= buttonX3 + 140
								&& touchY >= buttonY3 && touchY <= buttonY3 + 60) {
							button1Down = true;
						} else {
							button1Down = false;
						}
						if (touchX >= buttonX3 + 407
								&& touchX <= buttonX3 + 407 + 140
								&& touchY >= buttonY3
								&& touchY <= buttonY3 + 66) {
							button2Down = true;
						} else {
							button2Down = false;
						}
					} else {

						if (gameMode == 3) {
							if (touchX >= buttonX3 && touchX <= buttonX3 + 140
									&& touchY >= buttonY3
									&& touchY <= buttonY3 + 60) {
								button1Down = true;
							} else {
								button1Down = false;
							}
						}

						else {
							if (touchX >= buttonX3 && touchX <= buttonX3 + 140
									&& touchY >= buttonY3
									&& touchY <= buttonY3 + 60) {
								button1Down = true;
							} else {
								button1Down = false;
							}

							if (touchX >= buttonX3 + 203
									&& touchX <= buttonX3 + 203 + 140
									&& touchY >= buttonY3
									&& touchY <= buttonY3 + 60) {
								button4Down = true;
							} else {
								button4Down = false;
							}
							if (touchX >= buttonX3 + 407
									&& touchX <= buttonX3 + 407 + 140
									&& touchY >= buttonY3
									&& touchY <= buttonY3 + 60) {
								button3Down = true;
							} else {
								button3Down = false;
							}
						}

					}
				}
			}

		}
	}

	public final void onTouchMove2(float touchX, float touchY) {
		// This uses the same gate as steering in onTouchDown. Left and right are kept exclusive,
		// and a blocked move leaves the previous flags in place.
		boolean acceptingTouch = !inputLocked && active && canPlaceAt(touchX, touchY)
				&& Settings.touchBlock == 0
				&& (currentFps <= touchInterval || frameCounter
						% (60 / touchInterval) == 0);
		if (acceptingTouch) {
			if (touchX < 400.0F) {

				touchLeft = true;
				touchRight = false;

			} else if (touchX > 400.0F) {

				touchRight = true;
				touchLeft = false;
			}

		}
		System.out.println("touchLeftE" + touchLeft);
		System.out.println("touchRightE()" + touchRight);

	}

	/**
	 * steerState starts at 0, which matches neither fwd_right nor right_fwd. So without
	 * autoStepping the first key press is ignored. Each accepted press moves wheelSpin by 0.04, so
	 * left, right, left nets -0.04.
	 */
	public final void onKeySteer(int keyCode) {
		switch (keyCode) {

		case 21:
			// without auto stepping, left and right presses have to alternate
			if (autoStepping || !autoStepping
					&& steerState == right_fwd) {
				playerCar.wheelSpin -= 0.04f;
				steerState = fwd_right;

			}
			break;
		case 22:
			if (autoStepping || !autoStepping && steerState == fwd_right) {
				playerCar.wheelSpin += 0.04f;
				steerState = right_fwd;

			}
			break;

		default:
			break;
		}

	}

	public final void onKeyDown(int keyCode) {
		switch (keyCode) {

		case 4:
			// The key opens the bonus menu only mid-race in gameMode 1 with a menuType above 0. It
			// does nothing elsewhere.
			if (gameMode == 1 && Settings.menuType > 0) {
				gameMode = 5;
				bonusOpen = true;
			}
			break;

		case 8:
			pause = pause ? false : true;
			break;

		case 9:
			// This step is a tenth of the other two keys, for fine adjustment.
			debugOffset -= 0.02F;
			break;
		case 10:
			debugOffset += 0.2F;
			break;
		case 11:
			debugOffset -= 0.2F;
			break;

		case 12:
			// The camera keys need camera set and at least one model whose first part exists.
			MathUtil.placeCamera(camera, ((ItemModel)models.get(0)).parts[0],
					new SimpleVector(1.5f, 8.0f, 0.0f));
			break;
		case 13:
			// After every move the camera is re-aimed at the first model's first part, so it stays
			// centered on the model.
			camera.moveCamera(2, cameraStep);
			camera.lookAt(((ItemModel)models.get(0)).parts[0].getTransformedCenter());
			break;
		case 19:
			camera.moveCamera(4, cameraStep);
			camera.lookAt(((ItemModel)models.get(0)).parts[0].getTransformedCenter());
			break;
		case 20:
			camera.moveCamera(3, cameraStep);
			camera.lookAt(((ItemModel)models.get(0)).parts[0].getTransformedCenter());
			break;
		case 21:
			camera.moveCamera(6, cameraStep);
			camera.lookAt(((ItemModel)models.get(0)).parts[0].getTransformedCenter());
			break;
		case 22:
			camera.moveCamera(5, cameraStep);
			camera.lookAt(((ItemModel)models.get(0)).parts[0].getTransformedCenter());
			break;

		default:
			break;
		}
	}

	int refWidth = 800;
	int refHeight = 170;
	float steerAngle = 0.0f;

	boolean active = true;

}
