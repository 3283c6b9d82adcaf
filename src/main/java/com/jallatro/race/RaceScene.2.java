package com.jallatro.race;
import com.lib.data.config.SpeedProvider;
import com.jallatro.data.SpeedModel;
import com.jallatro.item.ItemManager;
import com.jallatro.model.EffectLayer;
import com.jallatro.model.Kart;
import com.jallatro.model.SpeedEffect;
import com.jallatro.model.TrackCamera;
import com.jallatro.model.TrailEffect;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import java.util.ArrayList;
import java.util.List;

public class RaceScene extends BaseScreen {
	public static float lean;
	public static boolean finished;
	public static float fadeLevel;
	private static float fadeStep;
	public static SpeedProvider speedModel;
	public static Kart playerCar;
	public static Kart[] aiCars;
	public static int mode;
	public static int raceType;
	public static int pendingAction = 0;
	public static int driftCount = 0;
	public static int gameMode = 0;
	public static int cooldown = 0;
	public static boolean frontWheelie = false;
	public static boolean brakeHeld = false;
	public static float playerSpeed = 0.0F;
	static int difficulty = 8;
	static int lastBackupRank = 8;
	public static int modeSingle = 1;
	public static int modeVersus = 2;
	public static PurchaseButton purchaseButton = null;
	public static ItemManager effectManager = null;
	public static boolean canShowHud = true;
	public static Long hintEndTime = 0L;
	public static Long hintDuration = 3000L;
	public static int hintType = 0;
	public static int hintTimer = 0;
	public static int pendingHint = 0;
	static Long deadlineTime = 0L;
	public static Long finishTime = 0L;
	static boolean braking = false;
	public static boolean bombActive = false;
	public static boolean jumped = false;
	public static boolean gameActive = false;
	public static TrackCamera trackCamera = null;
	public static boolean aiEnabled = false;
	public static boolean weaponsEnabled = false;
	public static boolean catchUp = false;
	public static Long cannonStartTime = -1L;
	public static Long catchUpTime = -1L;
	public static int playerBackupIndex = 0;
	public float[] savedOpponentSpeeds;
	public boolean rankReady;
	public int frame = 0;
	public int count = 8;
	public int lastRank = 8;
	public int wheelieCounter = 0;
	public float friction = 0.0F;
	public TrailEffect record = null;
	private EffectLayer effectLayer = null;
	public SpeedEffect speedEffect = null;
	
	/**
	 * This is one frame of the race: player motion, the stunt slow motion, opponent behaviour and
	 * effects, rank tracking and hints.
	 */
	private void updateRace() {
		if (finished) {
			// Variant 0 level 22 skips the crash update and moves the player with collision and
			// zero steering.
			if (Settings.variant != 0 || PlayersMode.level != 22) {
				playerCar.updateCrash(fadeStep);
				fadeLevel += 1.0F;
			}
		} else {
			playerCar.tilt = MathUtil.clamp(playerCar.tilt, 0.0F, 0.2F);
			playerCar.roll = MathUtil.clamp(playerCar.roll, 0.0F, 0.2F);
			if (playerCar.getState() == 1 || playerCar.getState() == 8 || playerCar.getState() == 9) {
				// A roll within 0.001 of zero leaves the state unchanged.
				if (playerCar.roll >= 0.001F) {
					playerCar.getShadowKart().setAlpha(playerCar.roll);
					playerCar.setState(8);
				} else if (playerCar.roll <= -0.001F) {
					playerCar.getShadowKart().setAlpha(-playerCar.roll);
					playerCar.setState(9);
				}
			}
		}
		
		if (gameActive) {
			
			// fadeLevel grows by 1 per frame after the finish, so the trail starts about 21 frames
			// later. The flash below is hidden under the same threshold.
			if (Math.abs(fadeLevel) > 20.0F) {
				record.start();
			}
			SoundPlayer.play(SoundId.ENGINE, 1.0F, 0, Long.valueOf(50L));
			
		} else {
			
			record.stop();
			
		}
		
		boolean active = MainActivity.active;
		
		if (Settings.variant == 0 && PlayersMode.level == 22) {
			
			playerCar.moveWithCollision(playerCar.input, playerCar.lateralOffset);
			playerCar.steerAngle = 0.0F;
		} else {
			playerCar.move(playerCar.input, 0.0F);
			
		}
		
		doOnRun(playerCar);
		playerCar.updateTransform();
		
		if (raceStartTime > 0L) {
			// After the finish, speed falls by the acceleration each frame down to 0.6, except
			// during a jump. Before nextCheckTime the speed is left unchanged.
			if (playerCar.finished || playerCar.nextCheckTime > now) {
				if (playerCar.finished && playerCar.getSpeed() > 0.6
						&& !playerCar.onJump) {
					
					playerCar.setSpeed(playerCar.getSpeed() - playerCar.getAcceleration());
					
				}
					
			} else if(braking) {
				// Braking removes 0.01 per frame, so a speed of 0.5 stops in 50 frames. raceType
				// then chooses which screen is opened.
				if (playerCar.getSpeed() > 0.0F) {
					playerCar.setSpeed(playerCar.getSpeed() - 0.01F);
					
				} else {
					playerCar.setSpeed(0.0F);
					if (raceType == 3) {
						gameMode = 5;
						GameConfig.showResult = true;
						pendingAction = 1;
					} else if (raceType == 1) {
						gameMode = 5;
						ResultScreen.show = true;
						pendingAction = 1;
					} else if (raceType == 2) {
						gameMode = 5;
						GarageScreen.open = true;
						pendingAction = 1;
						difficulty = 4;
					}
					
				}
			} else {
				// The gain shrinks as speed nears maxSpeed. For example, acceleration 0.1,
				// throttle 1, speed 6 and max 10 give +0.04. A speed above max gets a negative
				// term and slows down.
				playerCar.setSpeed(playerCar.getSpeed() + playerCar.getAcceleration()
						* playerCar.getThrottle()
						* (1.0F - playerCar.getSpeed() / playerCar.getMaxSpeed()));
				
			}	
		}	
		
		playerCar.getTransformedCenter();
		float shadowY = playerCar.getShadowRef().getTransformedCenter().y;
		
		// The shadow transform is cleared before it is rebuilt, so rotations do not pile up across
		// frames. Rotating 90 degrees about x lays it flat, and the heading is applied after that.
		playerCar.getShadowRef().clearRotation();
		playerCar.getShadowRef().clearTranslation();
		playerCar.getShadowRef().rotateX(MathUtil.toRadians(90.0F));
		playerCar.getShadowRef().rotateY(-playerCar.heading);
		MathUtil.clamp(shadowY, playerCar.trackDirection.y - 0.3F, 0.5F);
		
		if (cooldown > 0) {
			cooldown--;
			
		}
		
		if (playerCar.pendingDrift == 1 || playerCar.pendingDrift == 2) {
			if (!frontWheelie || !brakeHeld) {
				// The savedOpponentSpeeds array is indexed in step with aiCars here and in the
				// restore loop, so the two arrays must be the same length. Speeds are snapshotted
				// before the slowdown so they can be restored when the stunt ends.
				for (int i = 0; i < savedOpponentSpeeds.length; i++) {
					
					savedOpponentSpeeds[i] = aiCars[i].getSpeed();
					
				}
				
				playerSpeed = playerCar.getSpeed();
				
				int drift = playerCar.pendingDrift;
				// pendingDrift is consumed here, so one request starts one stunt. cooldown then
				// counts down once per frame. For example, stepsLeft 20 gives 30 frames.
				playerCar.pendingDrift = 0;
				cooldown = 50 - playerCar.stepsLeft;
				float diff = raceType == 2 ? 1.0F : 1.0F;
				if (raceType == 2) {
					for (int i = 0; i < aiCars.length; i++) {
						
						if (aiCars[i].stateTimer >= 10) {
							
							diff = aiCars[i].getSpeedX() - playerCar.baseline;
						}
					}
				}
				
				// diff keeps its initial 1.0 unless some opponent has stateTimer of 10 or more. In
				// raceType 2 the stunt therefore starts only when the last such opponent's speedX
				// minus baseline is not positive.
				if (raceType == 0 || (raceType == 2 && diff <= 0.0F)) {
					wheelieCounter = 0;
					
					if (drift == 1) {
						frontWheelie = true;
					} else {
						brakeHeld = true;
					}
					
					jumped = true;
					
					for (int ix = 0; ix < aiCars.length; ix++) {
						
						if (aiCars[ix].stateTimer > 1 && aiCars[ix].stateTimer < 100) {
							
							if (aiCars[ix].spinRate == 10) {
								aiCars[ix].setSpeed(0.0F);
								
							} else {
								aiCars[ix].setSpeed(playerSpeed * 0.1F);
								
							}
							
						} else {
							aiCars[ix].setSpeed(savedOpponentSpeeds[ix] * 0.1F);
							
						}
						
					}	
					
					playerCar.setSpeed(playerSpeed * 0.1F);
					if (playerCar.lateralOffset >= 0.0F) {
						playerCar.targetQuat = new float[]{-playerCar.keyframes[6][0], playerCar.keyframes[6][1],
								playerCar.keyframes[6][2], playerCar.keyframes[6][3]};
					} else {
						playerCar.targetQuat = new float[]{playerCar.keyframes[6][0],
								playerCar.keyframes[6][1], playerCar.keyframes[6][2], playerCar.keyframes[6][3]};
					}
					
				}
				
				driftCount++;
				
			}
		}
		
		// slow motion for everyone while the stunt lasts
		if (frontWheelie || brakeHeld) {
			wheelieCounter++;
			
			// Deadlines are pushed back 20 ms for each slowed frame, so the slow motion does not
			// use up the race timers.
			deadlineTime = deadlineTime + 20L;
			finishTime = finishTime + 20L;
			
			for (int i = 0; i < aiCars.length; i++) {
				if (aiCars[i].stateTimer > 1 && aiCars[i].stateTimer < 100) {
					if (aiCars[i].spinRate == 10) {
						aiCars[i].setSpeed(0.0F);
					} else {
						aiCars[i].setSpeed(playerSpeed * 0.1F);
					}
				} else {
					aiCars[i].setSpeed(savedOpponentSpeeds[i] * 0.1F);
				}
				
			}
			
			playerCar.setSpeed(playerSpeed * 0.1F);
			
			// Everything runs at 10% of the snapshot speed, for example 5.0 becomes 0.5. After 60
			// frames the target pose returns to keyframe 0. After 80 frames the stunt ends and the
			// snapshot speeds are restored.
			if (wheelieCounter > 60) {
				playerCar.targetQuat = new float[]{playerCar.keyframes[0][0], playerCar.keyframes[0][1], playerCar.keyframes[0][2],
						playerCar.keyframes[0][3]};
			}
			
			if (wheelieCounter > 80) {
				frontWheelie = false;
				
				brakeHeld = false;
				
				wheelieCounter = 0;
				
				for (int i = 0; i < savedOpponentSpeeds.length; i++) {
					aiCars[i].setSpeed(savedOpponentSpeeds[i]);
				}
				
				playerCar.setSpeed(playerSpeed);
			}
		}
		
		for (int i = 0; i < aiCars.length; i++) {
			if (mode == modeSingle && raceType == 0) {
				aiCars[i].getDistanceInt();
				playerCar.getDistanceInt();
			}	
			
			if (raceType == 2 && !catchUp) {
				int aiX = aiCars[i].getDistanceInt();
				int plyX = playerCar.getDistanceInt();
				if (aiEnabled) {
					
					// A wheelState decision, once made, is held until recoverTime has passed.
					// State 1 is for an opponent behind the player and state 2 for one ahead. Both
					// multiply the base effect by boost.
					if (aiCars[i].nextToggleTime < now) {
						if (aiX < plyX) {
							if (aiX - plyX <= aiCars[i].getTimerA()) {
								aiCars[i].wheelState = 1;
								aiCars[i].setEffectD(aiCars[i].getBaseEffect() * aiCars[i].boost);
								aiCars[i].nextToggleTime = now
										+ aiCars[i].recoverTime;
							} else {
								aiCars[i].wheelState = 0;
								aiCars[i].setEffectD(aiCars[i].getBaseEffect());
							}
						} else {
							if (aiX - plyX >= aiCars[i].getTimerB()) {
								aiCars[i].wheelState = 2;
								aiCars[i].setEffectD(aiCars[i].getBaseEffect()
										* aiCars[i].boost);
								aiCars[i].nextToggleTime = now
										+ aiCars[i].recoverTime;
							} else {
								aiCars[i].wheelState = 0;
								aiCars[i].setEffectD(aiCars[i].getBaseEffect());
							}
						}
					}
					
					if (aiCars[i].wheelState == 1) {
						aiCars[i].setScale(aiCars[i].getEffectScaleB());
						
					} else if (aiCars[i].wheelState == 2) {
						aiCars[i].setScale(aiCars[i].getEffectScaleA());
					} else {
						aiCars[i].setScale(aiCars[i].getBaseScale());
					}
					
				}
			}	
			
			if (raceType == 2) {
				int aiX = aiCars[i].getDistanceInt();
				int plyX = playerCar.getDistanceInt();
				if (aiX < plyX) {
					// Hysteresis: catchUp is set once the player leads by 15 or more and cleared
					// once the opponent leads by 35 or more. Between those gaps it keeps its
					// value.
					if (plyX - aiX >= 15) {
						catchUp = true;
						aiCars[i].setScale(aiCars[i].getScaleA() * 1.5F);
						aiCars[i].setSpeed(aiCars[i].getScaleA() * 1.5F);
					}
				} else if (aiX - plyX >= 35) {
					catchUp = false;
					
				}
				
			}
			
			if (raceType == 2 && weaponsEnabled) {
				// catchUpTime below 0 marks the first cycle. Items are placed 5000 ms apart. On
				// the third placement the counter returns to 0 and a pause begins: 10000 ms in the
				// first cycle and 12000 ms afterwards. For example, placements at t, t+5 s and
				// t+10 s are followed by the next one at t+20 s. The timers are static, so all
				// opponents share this one schedule.
				if (catchUpTime < 0L) {
					if (cannonStartTime < 0L) {
						aiCars[i].resetShadowState();
						effectManager.placeItem(aiCars[i].trackIndex);
						playerBackupIndex++;
						cannonStartTime = now + 5000L;
					} else if (now >= cannonStartTime) {
						if (playerBackupIndex < 2) {
							if (GarageScreen.count != 0) {
								aiCars[i].resetShadowState();
								effectManager.placeItem(aiCars[i].trackIndex);
								
							}	
							
							playerBackupIndex++;
							cannonStartTime = now + 5000L;
						} else if (playerBackupIndex == 2) {
							aiCars[i].resetShadowState();
							effectManager.placeItem(aiCars[i].trackIndex);
							playerBackupIndex = 0;
							catchUpTime = now + 10000L;
						}
					}
				} else if (now >= catchUpTime) {
					if (now >= cannonStartTime) {
						if (playerBackupIndex < 2) {
							aiCars[i].resetShadowState();
							effectManager.placeItem(aiCars[i].trackIndex);
							playerBackupIndex++;
							cannonStartTime = now + 5000L;
						} else if (playerBackupIndex == 2) {
							aiCars[i].resetShadowState();
							effectManager.placeItem(aiCars[i].trackIndex);
							playerBackupIndex = 0;
							catchUpTime = now + 12000L;
						}	
					}
						
				}
					
			}
			
			// Events 1 and 2 differ only in falling, which tilts the kart toward +90 or -90
			// degrees. hitEvent is reset to 0 so each hit is handled once. In raceType 2, a hit
			// that takes speedX to 0 or below knocks the opponent out and increments the count.
			// Otherwise the opponent gets a 2000 ms skid effect.
			if (aiCars[i].hitEvent == 1) {
				if (raceType == 2) {
					aiCars[i].setSpeedX(aiCars[i].getSpeedX() - playerCar.baseline);
					if (aiCars[i].getSpeedX() <= 0.0F) {
						aiCars[i].stateTimer = 10;
						aiCars[i].falling = true;
						
						GarageScreen.count++;
					} else {
						aiCars[i].ghost = true;
						aiCars[i].effectTimer = 100;
						aiCars[i].getSkidEffect().setProgress(0.0F);
						aiCars[i].getSkidEffect().setEndTime(Long.valueOf(2000L + now));
						aiCars[i].getSkidEffect().setVisibility(true);
						
						catchUp = true;
						
						aiCars[i].setScale(playerCar.getScaleA() * 1.5F);
						aiCars[i].setSpeed(playerCar.getScaleA() * 1.5F);
					}
					aiCars[i].hitEvent = 0;
				} else {
					if (raceType == 0) {
						aiCars[i].stateTimer = 130;
					} else {
						aiCars[i].stateTimer = 100;
					}
					aiCars[i].hitEvent = 0;
					aiCars[i].falling = true;
					
				}
				
			} else if (aiCars[i].hitEvent == 2) {			
				
				if (raceType == 2) {
					aiCars[i].setSpeedX(aiCars[i].getSpeedX() - playerCar.baseline);
					
					if (aiCars[i].getSpeedX() <= 0.0F) {
						aiCars[i].stateTimer = 10;
						aiCars[i].falling = false;
						
						GarageScreen.count++;
					} else {
						aiCars[i].ghost = true;
						aiCars[i].effectTimer = 100;
						aiCars[i].getSkidEffect().setProgress(0.0F);
						aiCars[i].getSkidEffect().setEndTime(Long.valueOf(2000L + now));
						aiCars[i].getSkidEffect().setVisibility(true);
						
						catchUp = true;
						
						aiCars[i].setScale(playerCar.getScaleA() * 1.5F);
						aiCars[i].setSpeed(playerCar.getScaleA() * 1.5F);
					}
					
					aiCars[i].hitEvent = 0;
				} else {
					if (raceType == 0) {
						aiCars[i].stateTimer = 130;
					} else {
						aiCars[i].stateTimer = 100;
					}
					aiCars[i].hitEvent = 0;
					aiCars[i].falling = false;
					
				}
				
			}
			
			// stateTimer phases: 100 or more counts down without spinning, values between 1 and
			// 100 spin, 1 respawns the opponent, and 0 is normal driving. A start of 130 idles for
			// about 30 frames before the spin. A start of 100 begins spinning in the same frame.
			if (aiCars[i].stateTimer >= 100) {
				aiCars[i].stateTimer--;
				
			}
			
			if (aiCars[i].stateTimer > 1 && aiCars[i].stateTimer < 100) {
				aiCars[i].stateTimer--;
				
				if (!jumped) {
					aiCars[i].spinRate = 1;
					
				}
				// The flash is placed only on the frame the countdown passes 90, and it lasts 1000
				// ms.
				if (aiCars[i].stateTimer == 90) {
					aiCars[i].getFlashEffect().clearTranslation();
					
					aiCars[i].getFlashEffect().setVisibility(true);
					
					aiCars[i].getFlashEffect().placeAt(aiCars[i].getTransformedCenter());
					aiCars[i].getFlashEffect().setEndTime(Long.valueOf(now + 1000L));
				}
				
				if (!aiCars[i].falling) {
					if (aiCars[i].tiltAngle > -1.5707963267948966) {
						// The step is pi/200 times spinRate. At spinRate 1, the tilt reaches the
						// pi/2 limit in 100 frames.
						aiCars[i].tiltAngle -= 0.015707963267948967D * aiCars[i].spinRate;
					} else {
						aiCars[i].tiltAngle = -1.5707964F;
					}
					
					aiCars[i].rotateAxis(aiCars[i].getZAxis(), aiCars[i].tiltAngle);
					aiCars[i].getShadowKart().rotateX(0.03F * aiCars[i].spinRate);
					aiCars[i].getShadowKart().rotateY(0.03F * aiCars[i].spinRate);
					aiCars[i].getShadowKart().rotateZ(0.03F * aiCars[i].spinRate);
					
					float shadowX = (float) (Math.random() - 0.5) * 0.5F;
					
					Math.random();
					
					float shadowZ = (float) (Math.random() - 0.5) * 0.5F;
					
					aiCars[i].getShadowKart().shake(shadowX, -0.03F, shadowZ);
					
				} else {
					if (aiCars[i].tiltAngle < 1.5707963267948966) {
						aiCars[i].tiltAngle += 0.015707963267948967D * aiCars[i].spinRate;
					} else {
						aiCars[i].tiltAngle = 1.5707964F;
					}
					
					aiCars[i].rotateAxis(aiCars[i].getZAxis(), aiCars[i].tiltAngle);
					aiCars[i].getShadowKart().rotateX(0.03F * aiCars[i].spinRate);
					aiCars[i].getShadowKart().rotateY(0.03F * aiCars[i].spinRate);
					aiCars[i].getShadowKart().rotateZ(0.03F * aiCars[i].spinRate);
					
					float shadowX = (float) (Math.random() - 0.5) * 0.5F;
										
					Math.random();
										
					float shadowZ = (float) (Math.random() - 0.5) * 0.5F;
					
					aiCars[i].getShadowKart().shake(shadowX, -0.03F, shadowZ);
				}
				
			} else if (aiCars[i].stateTimer == 1) {
				
				aiCars[i].spinRate = 1;
				aiCars[i].tiltAngle = 0.0F;
				aiCars[i].stateTimer = 0;
				aiCars[i].exploded = false;
				
				aiCars[i].wheelSpin = 0.0F;
				aiCars[i].tilt = 0.0F;
				aiCars[i].burnout = 0.0F;
				aiCars[i].setSpeed(0.0F);
				
				aiCars[i].getShadowKart().clearTranslation();
				aiCars[i].getShadowKart().clearRotation();
				
				aiCars[i].getShadowKart().translate(aiCars[i].getCoords()[0], aiCars[i].getCoords()[1], aiCars[i].getCoords()[2]);
				MathUtil.alignToTrack(aiCars[i]);
				aiCars[i].clearTranslation();
				
				if (mode == modeVersus) {
					if (raceType == 3) {
						aiCars[i].setStartSpeed((float) PlayersMode.performData.getStartSpeed());
					} else {
						aiCars[i].setStartSpeed((float) speedModel.getBaseSpeed());
					}
				} else {
					float baseSpeed = PlayersMode.carData.getTopSpeed();
					if (SpeedModel.instance == null) {
						SpeedModel.instance = new SpeedModel();
					}
					// Opponent i reads ratio 6 - i. This needs at most 7 opponents and at least 7
					// ratios. For example, opponent 0 uses ratios[6].
					aiCars[i].setStartSpeed(baseSpeed * SpeedModel.instance.getRatios()[6 - i]);
					
				}
				
				aiCars[i].translate(aiCars[i].trackDirection);
				
			}
			
			// In variant 0, self-acceleration is withheld from opponent 0 up to level 22 and from
			// opponents 1 to 3 up to level 26. For example, at level 24 only opponent 0
			// accelerates. The player's throttle drives every opponent.
			if ((Settings.variant != 0 || PlayersMode.level > 22 || i != 0) && (Settings.variant != 0 || PlayersMode.level > 26 || (i != 1 && i != 2 && i != 3))) {
				aiCars[i].setSpeed(aiCars[i].getSpeed() + aiCars[i].getAcceleration() * playerCar.getThrottle()
						* (1.0F - aiCars[i].getSpeed() / aiCars[i].getMaxSpeed()));
				
			}	
			
			aiCars[i].moveWithCollision(aiCars[i].input, aiCars[i].lateralOffset);
			Kart kart = aiCars[i];
			
			// This is the same friction table as updatePlayerAnimation. In state 13 it scales with
			// speed, so half of max gives 0.0225. When advance reports the end of the animation,
			// the kart returns to its base state code.
			if (kart.getState() == 2 || kart.getState() == 3 || kart.getState() == 6 || kart.getState() == 10
					|| kart.getState() == 11) {
				if (kart.getState() == 2 || kart.getState() == 3 || kart.getState() == 10 || kart.getState() == 11) {
					if (jumped) {
						friction = 0.01F;
					} else {
						friction = 0.04F;
					}
					
				} else {
					friction = 0.04F;
				}
				
			} else if (kart.getState() == 7) {
				friction = 0.03F;
			} else if (kart.getState() == 13) {
				friction = 0.045F * kart.getSpeed() / kart.getMaxSpeed();
			} else if (gameMode != 1 && playerCar.getState() == 5) {
				friction = 0.005F;
			} else {
				friction = 0.015F;
			}
			
			if (kart.getShadowKart().advance(friction, 1, kart.getState())) {
				kart.getShadowKart().setAlpha(0.0F);
				
				kart.setState(kart.getStateCode());
			}
			
			if (kart.getGuard().getVisibility()) {
				if (kart.getGuard().getEndTime() <= now) {
					kart.getGuard().setVisibility(false);
				} else {
					kart.setSpeed(0.0F);
					// The frame index is milliseconds / 90 mod 7, so the 7 textures cycle every
					// 630 ms. The kart is held at speed 0 while the guard is shown.
					kart.getGuard().setTexture("car_bomb" + System.currentTimeMillis() / 90L % 7L);
					
				}
					
			}	
			
			// A negative end time means no flash is timed. When the flash expires, a hurt kart
			// returns to scaleA.
			if (kart.getFlashKart().getEndTime() <= now && kart.getFlashKart().getEndTime() >= 0L) {
				if (kart.isHurt()) {
					kart.setScale(kart.getScaleA());
					kart.setEffectF(playerCar.getEffectF());
					kart.getFlashKart().setVisibility(false);
					kart.setHurt(false);
					
				}	
				if (bombActive && kart.isPlayer) {
					bombActive = false;
				}	
				
			} else {
				if (kart.isHurt()) {
					if (Math.abs(fadeLevel) > 20.0F)
						kart.getFlashKart().setVisibility(false);
					else {
						kart.getFlashKart().setVisibility(true);
						
					}
					
				}
				
				kart.getFlashKart().animate(0.02F, 100, 1);
			}
			
			// Resetting delayEnd to -1 disarms it, so the scale reset happens once.
			if (kart.delayEnd > 0L && kart.delayEnd < now) {
				kart.setScale(kart.getScaleA());
				kart.delayEnd = -1L;
			}
			
			if (kart.getSkidEffect().getVisibility()) {
				if (kart.getSkidEffect().getEndTime() <= now) {
					kart.getSkidEffect().setVisibility(false);
				} else {
					kart.getSkidEffect().animate(0.01F, 100, 1);

				}
				
			}
			
			if (kart.getFlashEffect().getVisibility()) {
				if (kart.getFlashEffect().getEndTime() <= now) {
					kart.getFlashEffect().setVisibility(false);
				} else {
					kart.getFlashEffect().animate(0.04F, 1, 0.9F);
				}
				
			}
			
			aiCars[i].updateTransform();
			
		}
		
		purchaseButton.update();
		effectManager.checkCollisions(); 
		effectManager.updateItems();
		
		if (trackCamera != null) {
			trackCamera.follow(0.0F, playerCar);
		}
		
		// distances of the opponents still in the race, 0 for those knocked out
		List<Object> compareList = new ArrayList<Object>();
		for (int i = 0; i < aiCars.length; i++) {
			
			if (aiCars[i].stateTimer == 0) {
				compareList.add(aiCars[i].getDistanceInt());
			} else {
				compareList.add(0);
			}	
		}
		
		// Knocked-out opponents enter the comparison with distance 0, so they always rank behind
		// the player. Both difficulty and lastBackupRank receive the same rank.
		lastBackupRank = difficulty = ImageDrawer.rankOf(playerCar.getDistanceInt(), compareList);
		
		rankReady = true;
		
		List<Object> checkList = new ArrayList<Object>();
		
		frame ++;
		// The rank is sampled once every 70 frames. A lastRank above count means the player moved
		// up since the previous sample, and a lastRank below count means the player dropped back.
		if (frame >= 70) {
			
			frame = 0;
			count = difficulty;
			if (lastRank > count) {
				for (int i = 0; i < aiCars.length; i++) {
					// remove(int) removes by position, so checkList holds every opponent distance
					// except opponent i's own. It is rebuilt from compareList for each opponent
					// and is local to this frame.
					checkList.addAll(compareList);
					checkList.remove(i);
					if (ImageDrawer.rankOf(aiCars[i].getDistanceInt(),
							checkList) == count) {
						if (Math.random() < 0.25D) {
							if (canShowHud) {
								hintTimer = 50;
								pendingHint = 3;
								canShowHud = false;
							}
							
							if (PurchaseButton.isClose(playerCar, aiCars[i])) {

								if (playerCar.getState() == playerCar.getStateCode()) {
									playerCar.getShadowKart().setAlpha(0.0F);
									playerCar.setState(5);
								}

								break;
							}

							if (playerCar.getState() == playerCar.getStateCode()) {
								playerCar.getShadowKart().setAlpha(0.0F);
								playerCar.setState(4);
							}

						}

						break;
					}
					checkList.clear();
				}

			} else if (lastRank < count && raceType == 0) {
				if (mode != modeSingle) {
					if (canShowHud) {
						hintTimer = 50;
						pendingHint = 4;
						canShowHud = false;
					}
				} else if (Math.random() < 0.25D) {
					if (canShowHud) {
						hintTimer = 50;
						pendingHint = 4;
						canShowHud = false;
					}
				}
			}

			lastRank = count;
		}

		// hintTimer is only decremented while it is 0 or more, so it stops at -1. A start of 50
		// makes the hint fire 49 frames later, when it reaches exactly 1, and it then runs out to
		// -1 and idles.
		if (hintTimer >= 0 && --hintTimer == 1) {
			hintEndTime = now + hintDuration;
			if (pendingHint == 4) {
				hintType = 4;
			} else if (pendingHint == 3) {
				hintType = 3;
			}
		}

		if (record != null) {
			record.update();
		}

		if (speedEffect != null) {
			speedEffect.update(0.01F);
		}

		if (effectLayer != null) {
			effectLayer.update(1.0F);
			
		}
		
	}
	
	private void updatePlayerAnimation() {
		if (playerCar.getState() == 2 || playerCar.getState() == 3 || playerCar.getState() == 6 || playerCar.getState() == 10
				|| playerCar.getState() == 11) {
			if (playerCar.getState() == 2 || playerCar.getState() == 3 || playerCar.getState() == 10 || playerCar.getState() == 11) {
				if (jumped) {
					friction = 0.01F;
				} else {
					friction = 0.04F;
				}
				
			} else {
				friction = 0.04F;
			}
			
		} else if (playerCar.getState() == 7) {
			friction = 0.03F;
		} else if (playerCar.getState() == 13) {
			friction = 0.045F * playerCar.getSpeed() / playerCar.getMaxSpeed();
		} else if (gameMode != 1 && playerCar.getState() == 5) {
			friction = 0.005F;
		} else {
			friction = 0.015F;
		}
		
		if (playerCar.getShadowKart().advance(friction, 1, playerCar.getState())) {
			playerCar.getShadowKart().setAlpha(0.0F);
			
			playerCar.setState(playerCar.getStateCode());
		}
	}

}
