package com.jallatro.race;

import android.os.Handler;
import com.lib.core.Shape;
import com.lib.core.battle.BattleResult;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.SimpleVector;
import com.jallatro.model.Kart;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TextDrawer;

import javax.microedition.khronos.opengles.GL10;

// This file holds part of the race scene class: the heads-up display drawing,
// the race timer, and the gift and toolbar panels. Members used here
// and declared in other parts:
//   public static void drawStatus()
//   public static void drawResult()
//   public static void drawBonusPanel()
//   protected static void drawPauseMenu()
//   static void handleGameFinish()
//   public static void uploadTask(int taskId, int value)
public class RaceScene extends BaseScreen {
	public static boolean finished;
	public static int levelCount;
	private static float bgScale;

	public static PolygonManager[] carPolygons;
	public static SimpleVector[] carScreenPoints;
	public static BattleResult battleResult;
	public static Kart playerCar;
	public static Kart[] aiCars;
	public static boolean introPlayed = false;
	public static FrameBuffer frameBuffer;
	public static Camera camera;
	public static int slideSpeed = 30;
	public static int bonusCount = 0;
	public static int combo = 0;
	public static Long lastEventTime = 0L;
	public static int hitCount3 = 0;
	public static int distance = 0;
	public static int bonusGold = 0;
	public static int bonusItem = 0;
	static String hudImageName;
	public static int scoreY = 115;
	public static int rivalVisible = 100;
	public static boolean needsReset = false;
	public static int gameMode = 0;
	public static boolean frontWheelie = false;
	public static boolean brakeHeld = false;
	public static float nitroGauge = 0.0F;
	static int lapCount;
	public static int carIndex = 7;
	static int baseCount = 8;
	public static PurchaseButton buyButton = null;
	public static Long boostDuration = 1000L;
	static Long boostEndTime = 0L;
	public static float pulseScale = 0.4F;
	public static boolean pulseGrowing = false;
	public static int freeTryLeft = 0;
	public static int pendingKills = 0;
	public static int boostCount = 0;
	public static int hudTop = -5;
	public static int boostX = 35;
	public static int boostY = 260;
	public static int bottomX = 570;
	public static int bottomY = 385;
	public static int buttonCX = 695;
	public static int buttonCY = 260;
	public static int buttonDX = 725;
	public static int buttonDY = 5;
	public static int musicX = 180;
	public static int musicY = 10;
	public static int buttonX = 600;
	public static int buttonY = 10;
	public static int leftArrowX = 25;
	public static int baseY = 365;
	public static int rightArrowX = 705;
	public static int rightArrowY = 365;
	private static Shape callback;
	public static int panelOffset2 = -480;
	public static boolean panelClosing = false;
	public static int bonusPoints = 0;
	public static boolean aiEnabled = false;
	public static boolean endRequested = false;
	public static boolean settled = false;
	public static boolean startRequested = false;
	public static int action = 0;
	public static boolean gameMenu = false;
	public static int cameraMode = 280;

	public static boolean bonusOpen;
	public static int buyX;
	public static int buyY;
	public static boolean buyPressed;
	public static int closeX2;
	public static int closeY2;
	public static boolean closeHeld;
	public static int panelSlide;

	public static Handler uiHandler;
	int raceLaps = 1;

    /**
     * Marks the race finished and stores the direction in levelCount. A direction of -1 gives
     * bgScale a positive random value and 1 gives it a negative one. Any other value leaves
     * bgScale as it was.
     */
    public static void setSteerDirection(int direction) {
    	finished = true;
        levelCount = direction;
        if (direction == -1) {
        	bgScale = MathUtil.randomFloat(1.0F);
        } else if (levelCount == 1) {
        	bgScale = -MathUtil.randomFloat(1.0F);
        }
        
    }

    /**
     * Draws the race HUD once per frame. Later draws land on top of earlier ones, so the panels
     * and menus near the end cover the gauges. Once warmup reaches 10, aiEnabled is set and never
     * cleared here.
     */
    private static void drawHud(GL10 gl){
    	playerCar.getDistanceInt();

    	if(warmup >= 10){
    		aiEnabled = true;
    	}
    	int i;

    	if (Settings.edition == 0) {
    		ImageDrawer.drawImage(frameBuffer, "car_jiantou_left.png", leftArrowX, baseY, 0, 0, 255, false, null);
    		ImageDrawer.drawImage(frameBuffer, "car_jiantou_right.png", rightArrowX, rightArrowY, 0, 0, 255, false, null);
    	}
    	drawToolbar();

    	// Draws a health bar over every AI car whose hitFlag is set. hitTimer drops by one per
    	// frame, and the bar still shows on the frame the flag is cleared. Vertex 11 of polygon 2
    	// is projected to the screen, and the car is skipped when either step returns null.
    	i = 0; 
    	while(i < aiCars.length){ 
			if (aiCars[i].hitFlag) {
    			aiCars[i].hitTimer--;
				if (aiCars[i].hitTimer < 0) {
				    aiCars[i].hitFlag = false;
				}
					  carScreenPoints[i] = carPolygons[i].getTransformedVertex(11, 2);
					  if (carScreenPoints[i] != null) {
					      carScreenPoints[i] = Interact2D.project3D2D(camera, frameBuffer, carScreenPoints[i]);
					      if (carScreenPoints[i] != null) {
					    	  // Screen pixels are divided by Settings.scaleX/scaleY to get layout
					    	  // coordinates. The -65/-30 offsets place the bar above the car.
					    	  ImageDrawer.drawImage(frameBuffer, "bisai_xietiao1.png", (int)((carScreenPoints[i].x / Settings.scaleX) - 65F), (int)((carScreenPoints[i].y / Settings.scaleY) - 30F), 0, 0, 255, false, null);
					          if (aiCars[i].getSpeedX() > 0.0F) {
					        	  // The fill width is 88 * speedX / speedY. For example, speedX 50
					        	  // and speedY 100 give a 44 px fill.
					        	  ImageDrawer.drawImageClip(frameBuffer, "bisai_xietiao2.png", (int)((carScreenPoints[i].x / Settings.scaleX) - 65F), (int)((carScreenPoints[i].y / Settings.scaleY) - 30F + 1.0F), (int)(88 * aiCars[i].getSpeedX() / aiCars[i].getSpeedY()), 13, 255, false, null);
							  }
					       }
					    }
					  }
    	i++;
    	}
    	i = 0;

    	// only the first locked-on, visible car gets the target marker
    	while(i < aiCars.length){
    		if(aiCars[i].lockOn && aiCars[i].getVisibility()){
		        carScreenPoints[i] = carPolygons[i].getTransformedVertex(11, 2);
	  			if (carScreenPoints[i] != null) {
	  			  carScreenPoints[i] = Interact2D.project3D2D(camera, frameBuffer,carScreenPoints[i]);
	  			  
	  			  if (carScreenPoints[i] != null) {
	  				  if (pulseGrowing) {
	  					  pulseScale -= 0.01D;
	  					  if (pulseScale < 0.4F) {
	  						  pulseGrowing = false;
	  					  }
	  				  } else {
	  					  pulseScale += 0.01D;
	  					  if (pulseScale > 1.0F) {
	  						  pulseGrowing = true;
	  					  }
	  				  }
	  				  // The 67 px sprite is shifted by 67*(1-s)/2 so its centre stays fixed as it
	  				  // scales. At s=0.4 it is 26 px wide and shifted by 20.
	  				  ImageDrawer.drawImage(frameBuffer, "bisai_mubiaosuoding.png", (int)(carScreenPoints[i].x / Settings.scaleX - 33F + 67F * (1.0F - pulseScale) / 2.0F), (int)(carScreenPoints[i].y / Settings.scaleY - 20F + 67F * (1.0F - pulseScale) / 2.0F), (int)(67F * pulseScale), (int)(67F * pulseScale), 255, false, null);
	  			  }
	  			}
    			// Stops at the first locked, visible car even if its projection failed.
    			break;
    		}
    	i++;
    	}


        ImageDrawer.drawImage(frameBuffer, "car_daoju_yuan1.png", buttonCX - 25, buttonCY - 40, 0, 0, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_daoju_paodan.png", buttonCX, buttonCY, 0, 0, 255, false, null);

        ImageDrawer.drawImage(frameBuffer, "car_daoju_kuang.png", buttonCX + 47, buttonCY + 55, 0, 0, 255, false, null);
		// Each extra digit moves the count 5 px left (58, 53, 48) so the number stays
		// right-aligned in its frame.
		if (freeTryLeft < 10) {
		    ImageDrawer.drawNumber(frameBuffer, freeTryLeft + "", buttonCX + 58, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		} else if ((freeTryLeft >= 10) && (freeTryLeft < 100)) {
		    ImageDrawer.drawNumber(frameBuffer, freeTryLeft + "", buttonCX + 53, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		} else if (freeTryLeft >= 100) {
		    ImageDrawer.drawNumber(frameBuffer, freeTryLeft + "", buttonCX + 48, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		}

		    ImageDrawer.drawImage(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null);
		    ImageDrawer.drawImage(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);

		    ImageDrawer.drawImage(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null);

		    if (boostCount < 10) {
		    	ImageDrawer.drawNumber(frameBuffer, boostCount + "", boostX + 58, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		    	} else if ((boostCount >= 10) && (boostCount < 100)) {
		    	ImageDrawer.drawNumber(frameBuffer, boostCount + "", boostX + 53, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		    	} else if (boostCount >= 100) {
		    	ImageDrawer.drawNumber(frameBuffer, boostCount + "", boostX + 48, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		    	} 
		    

        

        // buyButton must be set before the first HUD frame, because its default is null.
        if(buyButton.attackEnabled){
		ImageDrawer.drawImage(frameBuffer, "car_daoju_yuan1.png", bottomX - 25, bottomY - 40, 0, 0, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "bisai_gongji.png", bottomX, bottomY, 0, 0, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_daoju_kuang.png", bottomX + 47, bottomY + 54, 0, 0, 255, false, null);
		if (pendingKills < 10) {
		    ImageDrawer.drawNumber(frameBuffer, pendingKills + "", bottomX + 58, bottomY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		} else if ((pendingKills >= 10) && (pendingKills < 100)) {
		    ImageDrawer.drawNumber(frameBuffer, pendingKills + "", bottomX + 53, bottomY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		} else if (pendingKills >= 100) {
		    ImageDrawer.drawNumber(frameBuffer, pendingKills + "", bottomX + 48, bottomY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5F);
		}
    	}

        ImageDrawer.drawImage(frameBuffer, "car_zanting.png", buttonDX, buttonDY, 0, 0, 255, false, null);

        // In type 2, bonusItem tracks hitCount3 and gold has no caps. Other game types leave
        // bonusGold and bonusItem at their last values.
        if(GameConfig2.gameType == 2){
        	bonusItem = hitCount3 * 1;
        	bonusGold = distance * 200  + (combo * 2000 + bonusPoints);
        } else if(GameConfig2.gameType == 1 || GameConfig2.gameType == 0){
        	// In types 0 and 1, the distance score caps at 2000 (distance 100) and the rank score
        	// caps at 500 (bonusCount 10). For example, distance 50, hitCount3 2, combo 1 and
        	// bonusCount 3 give 1000+600+300+150 = 2050, plus bonusPoints.
        	int distanceScore = Math.min(distance * 20, 2000);
        	int bestLapScore = hitCount3 * 300;
        	int fastestLapScore = combo * 300;
        	int rankScore = Math.min(bonusCount * 50, 500);
        	bonusGold = distanceScore + bestLapScore + fastestLapScore + rankScore + bonusPoints;    	
        }
        

        ImageDrawer.drawNumber(frameBuffer, (bonusGold + ""), 730, scoreY, 18, 18, "car_paimingshu_", 15);
    	ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 700, scoreY - 5, 0, 0, 255, false, null);
    	
    	if (bonusItem > 0) {
    		ImageDrawer.drawNumber(frameBuffer, (bonusItem + ""), 730, scoreY + 30, 18, 18, "car_shuzi_", 15);
		    ImageDrawer.drawImage(frameBuffer, "car_qiandao_lingjian.png", 695, scoreY + 30 - 5, 30, 30, 255, false, null);
		}


		// Minutes and seconds are zero-padded to two digits.
		if (minutes < 10) {
		    ImageDrawer.drawNumber(frameBuffer, "0" + minutes, 364, hudTop + 42, 15, 15, "car_shuzi_", 13);
		} else {
		    ImageDrawer.drawNumber(frameBuffer, minutes + "", 364, hudTop + 42, 15, 15, "car_shuzi_", 13);
		}

		ImageDrawer.drawImage(frameBuffer, "car_maohao.png", 390, hudTop + 42 + 2, 0, 0, 255, false, null);

		if (seconds < 10) {
		    ImageDrawer.drawNumber(frameBuffer, "0" + seconds, 396, hudTop + 42, 15, 15, "car_shuzi_", 13);
		} else {
		    ImageDrawer.drawNumber(frameBuffer, seconds + "", 396, hudTop + 42, 15, 15, "car_shuzi_", 13);
		}
		ImageDrawer.drawImage(frameBuffer, "car_dianhao.png", 421, hudTop + 42 + 10, 0, 0, 255, false, null);
		// Only the last digit of hundredths is shown, so 47 displays as 7.
		ImageDrawer.drawNumber(frameBuffer, hundredths % 10 + "", 427, hudTop + 42, 15, 15, "car_shuzi_", 13);

		int speed;
		// The bar is 319 px wide at full value. Its fill is effectB / (scaleA * barScale): 30 out
		// of 60 clips to 159 px. When frontWheelie or brakeHeld is set, nitroGauge drives the bar
		// and the speed readout instead.
		if (!frontWheelie && !brakeHeld) {
		    if (playerCar.getEffectB() >= playerCar.getScaleA() * Settings.barScale) {
		        ImageDrawer.drawImage(frameBuffer, "car_tiao2.png", 263, hudTop, 0, 0, 255, false, null);
		    } else {
		        ImageDrawer.drawImageClip(frameBuffer, "car_tiao2.png", 263, hudTop, (int)(playerCar.getEffectB() / (playerCar.getScaleA() * Settings.barScale) * 319.0F), 45, 255, false, null);
		    }
		    // effectA cancels out, so the shown speed is progressScale * effectB / scaleA. It is
		    // clamped to 0 below.
		    speed = (int)(GameConfig2.progressScale * (playerCar.getEffectB() / playerCar.getEffectA()) * (playerCar.getEffectA() / playerCar.getScaleA()));
		} else {
		    if (nitroGauge >= playerCar.getScaleA() * Settings.barScale) {
		        ImageDrawer.drawImage(frameBuffer, "car_tiao2.png", 263, hudTop, 0, 0, 255, false, null);
		    } else {
		        ImageDrawer.drawImageClip(frameBuffer, "car_tiao2.png", 263, hudTop, (int)(nitroGauge / (playerCar.getScaleA() * Settings.barScale) * 319.0F), 45, 255, false, null);
		    }
		    speed = (int)(GameConfig2.progressScale * (nitroGauge / playerCar.getEffectA()) * (playerCar.getEffectA() / playerCar.getScaleA()));
		}
		// Drawn after the fill so the frame overlays it.
		ImageDrawer.drawImage(frameBuffer, "car_tiao1.png", 263, hudTop, 0, 0, 255, false, null);

		if (speed <= 0) {
		    speed = 0;
		}
		if( warmup >= 0 && gameMode == 1){
		SoundPlayer.playLoop(SoundId.COUNTDOWN);
		}
		ImageDrawer.drawNumber(frameBuffer, speed + "", 370, 10, 25, 27, "car_bisai_shisu_", 22);
		ImageDrawer.drawImage(frameBuffer, "car_km.png", 440, 25, 0, 0, 255, false, null);
		
        ImageDrawer.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 5, 0, 0, 255, false, null);

    	ImageDrawer.drawImage(frameBuffer, "car_ziti1.png", 5, 10, 0, 0, 255, false, null);

    	TextDrawer.drawText(frameBuffer, "前三名完成比赛", 0, 32);

    	ImageDrawer.drawImage(frameBuffer, "car_mubiaokuang.png", 0, 56, 0, 0, 255, false, null);

    	ImageDrawer.drawNumber(frameBuffer, (baseCount + ""), 13, 64, 0, 0, "car_paimingshu_", 22);
    	ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 53, 81, 0, 0, 255, false, null);

    	ImageDrawer.drawNumber(frameBuffer, (carIndex + 1) + "", 70, 85, 0, 0, "car_shuzi_", 18);

    	ImageDrawer.drawImage(frameBuffer, "car_ziti3.png", 90, 87, 0, 0, 255, false, null);
    	
    	if ((GameConfig2.gameType == 1 || GameConfig2.gameType == 0) && GameConfig2.itemQueue.count() != 0) {
    		drawStatus();
    	}
    	
    	// lap counter
		int maxLaps = lapCount;
		
		// Once roundIndex passes lapCount (after the last lap), the lap shown stays at lapCount.
		if(playerCar.getRoundIndex() > lapCount){
			ImageDrawer.drawNumber(frameBuffer, lapCount + "", 700, 64, 0, 0, "car_paimingshu_", 28);
		}else{
			ImageDrawer.drawNumber(frameBuffer, playerCar.getRoundIndex() + "", 700, 64, 0, 0, "car_paimingshu_", 28);
		}
		ImageDrawer.drawImage(frameBuffer, "car_xiegang.png", 743, 81, 0, 0, 255, false, null);
		ImageDrawer.drawNumber(frameBuffer, lapCount + "", 760, 85, 0, 0, "car_shuzi_", 18);
		TextDrawer.drawText(frameBuffer, "圈", 780, 88);
		
        // The panel moves up by slideSpeed per frame and can overshoot for one frame. From -470 it
        // goes to -500, and the next frame snaps it to -480, closes it and returns to mode 1.
        if(panelClosing){
        	if(panelOffset2 > -480){
        		panelOffset2 -= slideSpeed; //移动速度
        	}else{
        		panelOffset2 = -480;
        		bonusOpen = false;
        		panelClosing = false;
        		gameMode = 1;
        	}
        }
        if (bonusOpen) {
            drawBonusPanel();
        }

        // cameraMode counts frames of the result screen, so 280 frames pass at the default. After
        // that, handleGameFinish is called on every frame while the mode stays 2 or 3.
        if (gameMode == 2 || gameMode == 3) {
           if(cameraMode > 0){
        	   cameraMode--;
        	   drawResult();
        	} else {
        		handleGameFinish();
        	}
            
        }

        // startRequested is consumed here, so the gift panel opens only once per request.
        if(startRequested){
        	startRequested = false;
        	gameMenu = true;
        	gameMode = 5;
        	action = 1;
        }
        
        if (gameMode == 5 && gameMenu) {
        	switch (action) {
        	case 1:
        		drawGiftPanel();
                break;
        	default:
        		break;
        	}
        }
        if (endRequested) {
        	drawPauseMenu();
        }
        
        // Fires once every 30000 units of currentTime, measured from the frame it last fired.
        // Because lastEventTime starts at 0, it fires at once if currentTime is already past
        // 30000. Each firing raises bonusCount, which feeds the capped rank score.
        if(lastEventTime + 30000 <= currentTime){
        	SoundPlayer.playEffect(SoundId.REWARD_CHIME);
        	bonusCount += 1;
        	Analytics.logEvent("4", Analytics.EVENT_START, "", "0");
        	uploadTask(107, 1);
        	lastEventTime = currentTime;
        	boostEndTime = currentTime + boostDuration;
        	hudImageName = "hudong_wanmeijiashi.png";
        }
        
    }
    
    // Gift panel
    public static void drawGiftPanel() {
    	// The panel slides down by slideSpeed per frame and may sit past 0 for one frame before
    	// snapping back. For example, -20 goes to 10, then to 0.
    	if(panelSlide <0){
    		panelSlide += slideSpeed;
    	}else{
    		panelSlide = 0;
    	}
    	// A full 800x480 backdrop is drawn first so the panel covers the race.
    	ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
    	ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_bg.png", 107, panelSlide + 81, 0, 0, 255, false, null);
    	ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_tubiao.png", 144, panelSlide + 159, 0, 0, 255, false, null);
    	ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_ziti2.png", 146, panelSlide + 90, 0, 0, 255, false, null);
    	ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_ziti.png", 362, panelSlide + 180, 0, 0, 255, false, null);
    	// The button image depends on purchaseEnabled. A pressed button is drawn at 0.9 scale.
    	if (MainActivity.purchaseEnabled) {
    		if (buyPressed) {
    			ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyX, buyY + panelSlide, 0, 0, 255, false, null, 0.9F);
    		} else {
    			ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyX, buyY + panelSlide, 0, 0, 255, false, null);
    		}
    	} else if (buyPressed) {
    		ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png", buyX, buyY + panelSlide, 0, 0, 255, false, null, 0.9F);
    	} else {
    		ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png", buyX, buyY + panelSlide, 0, 0, 255, false, null);
    	}
    	boolean closeHeld = RaceScene.closeHeld;
    	ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeX2, closeY2 + panelSlide, 0, 0, 255, false, null);
    }
    
    /**
     * Only result code 1 is logged. Every code sends message 5 and sets settled, so uiHandler must
     * already be set.
     */
    public static void onRaceSettled(int resultCode) {
    	if (resultCode == 1) {
    	Analytics.logEvent("4", Analytics.EVENT_SETTLE, "", "0");
    	} 
    	System.out.println("new pvp飞车竞技结算成功！ ");
        uiHandler.sendEmptyMessage(5);
        settled = true;
    }

    protected static void drawToolbar() {
        // The icon shows off only when both music and sound are disabled.
        if (!Settings.musicEnabled && !Settings.soundEnabled) {
            ImageDrawer.drawImage(frameBuffer, "car_bisai_button_music_off.png", musicX, musicY, 0, 0, 255, false, null);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_bisai_button_music_on.png", musicX, musicY, 0, 0, 255, false, null);
        }
        if (Settings.edition == 0) {
            ImageDrawer.drawImage(frameBuffer, "car_bisai_button_chuping.png", buttonX, buttonY, 0, 0, 255, false, null);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_libao_jinbi.png", buttonX, buttonY, 0, 0, 255, false, null);
        }
    }
    
    /**
     * Points accumulate without limit and are added to bonusGold each frame in every game type.
     */
    public static void addBonus(int points) {
    	bonusPoints += points;
    }

}
