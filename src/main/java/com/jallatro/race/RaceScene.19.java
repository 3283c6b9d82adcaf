package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.pay.GamePayHelper;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Logger;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.model.EffectOverlay;
import com.jallatro.model.Kart;
import com.jallatro.model.TextureLoader;
import com.jallatro.model.VehicleModels;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.moto3d2.qihu.VehicleConfig;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.sound.Sounds;
import com.jallatro.tools.GameSettings;
import com.jallatro.tools.GraphicsUtil;
import com.jallatro.tools.TextUtil;
import com.jallatro.tools.VectorUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * Race screen. Each GL frame either loads assets or runs the countdown, the HUD, the tutorial
 * steps and the end-of-race rules, and it throttles frame time while racing.
 */
public class RaceScene extends BaseScreen {
	public static float lean=0;
	
	public static boolean finished = false;
    public static Kart playerCar;
    public static Kart[] aiCars;
      public static VehicleConfig vehicleConfig;
    
    public static Context context = null;
    public static FrameBuffer frameBuffer = null;
    public static World world = null;
    public static Camera camera = null;
    public static int mode;    
    public static int raceType;
    static int lapCount;
    static int	targetDistance;
    static int goalTime;
    public static boolean paused = false;
    public static boolean dirty = false;
    public static int offsetY = -480;
    public static int pendingAction = 0;
    public static int slideSpeed = 30;
	/**
	 * This works out to 30 - 510 = -480, the fully hidden position the slide starts from.
	 */
	public static int panelOffset = slideSpeed-510;
    public static int gameMode = 0;
    public static int carIndex = 7;
    public static long fpsWindowStart = System.currentTimeMillis();
    public static int frameCounter = 0;
    public static int fps = 0;
    static int currentFps = 0;
    static int minFps = 10;
   static int maxFps = 24;
    public static float frameScale = 0.0F;
    public static boolean raceRunning = false;
    static int baseCount = 8;
    public static int modeSingle = 1;
    public static int defaultCharacterId = 2;	   
	public static PurchaseButton buyButton = null;
	public static boolean resourcesLoaded = false;

	
	Thread physicsThread = new Thread(); 
	float countdownScale3 = 1.0f;
	float countdownScale2 = 1.0f;
	float countdownScale1 = 1.0f;
	float goScale = 0.0f;	
	float cameraPitch = 0.0f;

	public Resources resources;
	static boolean touchLeft = false;
	static boolean touchRight = false;
	public static boolean autoSteer = true;
	int touchInterval = 40;
	static Long boostEndTime = 0L;
	public static Long hintEndTime =0L;
	static boolean inputLocked = false;
	
	static Long deadlineTime = 0L;
	static Long  nextSpawnTime = 0L;
	static int spawnedOffset = 0;
	public static Long  finishTime = 0L; 
	static boolean braking = false;
	public static Long  limitTime = 0L; 
	static Long elapsedTime = 0L;
	public static Long  spawnInterval = 960L;
  
    public static boolean bombActive = false;
    public static boolean boostUsed = false;
    
    int lastPhase = 0;    
    public static int countdownState = 0;
    public static boolean endRequested = false;
    public static int cameraMode = 280;
    public static SimpleVector cameraOrigin = null;
    public static Handler uiHandler;

    boolean active = true;
    boolean lapWarned = false;
    public boolean[] stepDone = {false, false,false};
    public Long frameStartTime;
    public Long frameTime;
    int frameCount2 = 0;

    @Override
    public final void onDrawFrame(GL10 gl) {
    	frameStartTime = System.currentTimeMillis();
    	frameCount2++;
    	if(frameCount2%50 == 0){
  		GraphicsUtil.log("doPhysics");
    	}
        
        if (!raceRunning) {
            frameBuffer.clear(RGBColor.BLACK);
            GraphicsUtil.drawImage(frameBuffer, "back.jpg", 0, 0, 800, 512, 255, false, (RGBColor) null);            
            uiHandler.sendEmptyMessage(0);  
            
             // This loading branch runs every frame until loadRaceAssets sets raceRunning. Only
             // then is message 3 sent.
             if (!resourcesLoaded) {
                TextureLoader.loadGameTextures(context);
                resourcesLoaded = true;
             }

            VehicleModels.getInstance().loadModels(context.getResources());                  
            loadRaceAssets();            
            if (raceRunning && resourcesLoaded) {
                uiHandler.sendEmptyMessage(3);
            }
            frameBuffer.display();
            
        } else {
            try {

                if(gameMode == 1){
                	                    // frameDelta is measured against the previous nowMs, which
                	                    // is refreshed only on the next line, so these two steps
                	                    // must stay in this order. The scale is capped at 1.0: a
                	                    // 40 ms gap gives 0.4, and any gap of 100 ms or more gives
                	                    // 1.0.
                	                    timeScale = (float)(Math.min((frameDelta = System.currentTimeMillis() - nowMs), 100L) / 100.0F);
                    if((nowMs = System.currentTimeMillis()) - windowStartMs > 1000L){
                        // Moving the window start forward by exactly 1000 ms keeps one tick per
                        // second even when frames land late. If the start is still more than a
                        // second behind after a stall, it resyncs to now instead of firing several
                        // ticks in a row.
                        windowStartMs -= 1000L;
                        if(nowMs - windowStartMs > 1000L)
                            windowStartMs = nowMs; 
                        lastWindowFrames = windowFrames;
                        windowFrames = 0;
                        // countdownTick counts one step per second window: it runs through the
                        // negative countdown values up to 0, then counts seconds. At 60 it adds a
                        // minute and wraps to 0. Java's % keeps negative ticks unchanged, for
                        // example -5 % 60 is -5.
                        minuteCount += (++countdownTick) < 60 ? 0 : 1;
                        countdownTick %= 60;
                        // The minimum starts at 1000 so that the first frame of the new window
                        // replaces it.
                        minFrameDelta = 1000;
                        maxFrameDelta = 0;
                    }
                    windowFrames++;
                    windowElapsed = nowMs - windowStartMs;
                    minFrameDelta = (int)Math.min(minFrameDelta, frameDelta);
                    maxFrameDelta = (int)Math.max(maxFrameDelta, frameDelta);
                }
                frameBuffer.clear(GameSettings.backgroundColor);
                world.renderScene(frameBuffer);
                world.draw(frameBuffer);
                
                
                
                // Each tick lasts many frames, so stepDone makes each scripted camera placement
                // run only once. The track must hold at least 681 points (stage 0) or 881 points
                // (other stages).
                if(countdownTick==-7 && !stepDone[0]){
                	switch (vehicleConfig.getStage()) {
					case 0:{
		                	// The camera sits 15 units back in x from the track point and looks at
		                	// a point 5 units back, so it faces along +x.
		                	camera.setPosition(playerCar.track.get(680).position.x-15,playerCar.track.get(680).position.y-7,playerCar.track.get(680).position.z);
		    	    		camera.lookAt(new SimpleVector(playerCar.track.get(680).position.x-5,playerCar.track.get(680).position.y-7,playerCar.track.get(680).position.z));
					}	
						break;

					default:{
	                	camera.setPosition(playerCar.track.get(880).position.x-15,playerCar.track.get(880).position.y-3,playerCar.track.get(880).position.z);
	    	    		camera.lookAt(new SimpleVector(playerCar.track.get(880).position.x-5,playerCar.track.get(880).position.y-3,playerCar.track.get(880).position.z));
					}						
						break;
					}
                	
                	
                	stepDone[0]=true;
                }
                // During ticks -8 to -5 the camera turns slowly, except in gameMode 5.
                if (countdownTick >=-8 && countdownTick < -4 && gameMode != 5)
                {                   
                    camera.rotateY(0.01F);
                }
                if(countdownTick==-4 && !stepDone[1]){
                	
                	camera.setPosition( VectorUtil.pointsAround(playerCar,6.0f)[5].x,VectorUtil.pointsAround(playerCar,6.0f)[5].y-1.0f,VectorUtil.pointsAround(playerCar,6.0f)[5].z);                 
                	camera.lookAt(playerCar.getTransformedCenter());
                    		stepDone[1]=true;
                }
                
                if(countdownTick==-1 && !stepDone[2]){
                	
                	camera.setPosition( VectorUtil.pointsAround(playerCar,8.0f)[0].x,playerCar.getTransformedCenter().y-1.5f,VectorUtil.pointsAround(playerCar,8.0f)[0].z);
        			
                	camera.lookAt(playerCar.getTransformedCenter());
                    		stepDone[2]=true;
                }
                
                
                
                // During ticks -4 to -2 the camera keeps facing the player and moves toward it,
                // except in gameMode 5.
                if(countdownTick < -1 && countdownTick >= -4){
                	camera.lookAt(playerCar.getTransformedCenter());
                	if(gameMode != 5){
	                    camera.moveCamera(5, 0.06F);
	                    
                	}
                }
                
                
                
                
            	if (countdownTick < 0)
            	{           		
            		// Each number shrinks by 0.05 per frame until it falls below 0.3, then by
            		// 0.005 per frame, and is hidden once the scale is 0.1 or less. The square is
            		// centred on 400,240: at scale 0.5 it is 400x400 drawn at (200,40).
            		if(countdownTick < -3 && countdownTick >= -4)
            		{//3
            			if(countdownScale3 > 0.1 && countdownScale3 < 0.3)
            				countdownScale3 -= 0.005;
            			else
            				countdownScale3 -= 0.05;		           			
            			if(countdownScale3 > 0.1)
            			GraphicsUtil.drawImage(frameBuffer, "bisai_zhunbei_3.png", (800/2 - (int)(800*countdownScale3/2) ), (480/2 - (int)(800*countdownScale3/2)), (int)(800*countdownScale3), (int)(800*countdownScale3), 255, false, null);            			
            		}
            		else if(countdownTick < -2 && countdownTick >= -3)
            		{//2
            			if(countdownScale2 > 0.1 && countdownScale2 < 0.3)
            				countdownScale2 -= 0.005;
            			else
            				countdownScale2 -= 0.05;		           			
            			if(countdownScale2>0.1)
            			GraphicsUtil.drawImage(frameBuffer, "bisai_zhunbei_2.png", (800/2 - (int)(800*countdownScale2/2) ), (480/2 - (int)(800*countdownScale2/2)), (int)(800*countdownScale2), (int)(800*countdownScale2), 255, false, null);            			
            		}           		
            		else if(countdownTick < -1 && countdownTick >= -2)
            		{//1
            			if(countdownScale1 > 0.1 && countdownScale1 < 0.3)
            				countdownScale1 -= 0.005;
            			else
            				countdownScale1 -= 0.05;		           			
            			if(countdownScale1>0.1)
            			GraphicsUtil.drawImage(frameBuffer, "bisai_zhunbei_1.png", (800/2 - (int)(800*countdownScale1/2) ), (480/2 - (int)(800*countdownScale1/2)), (int)(800*countdownScale1), (int)(800*countdownScale1), 255, false, null);            			
            		}            		
            		else if(countdownTick < 0 && countdownTick >= -1)
            		{//go

            			// The growth step rises by 0.0125 every frame, so goScale after n frames
            			// is 0.00625*n*(n+1). It passes 5, and the image stops being drawn, after
            			// about 28 frames.
            			cameraPitch +=2.5f;
            			goScale += 0.005*cameraPitch;          			            			
            			if(goScale<5)
            				GraphicsUtil.drawImage(frameBuffer, "bisai_zhunbei_go.png", (800/2 - (int)(892*goScale/2) ), (480/2 - (int)(488*goScale/2)), (int)(892*goScale), (int)(488*goScale), 255, false, null);            			
            		}  
            		
            		// The panel slides in by slideSpeed per frame during the numbers. From -480 at
            		// 30 per frame it reaches 0 after 16 frames, and any overshoot is clamped to 0
            		// on the following frame.
            		if(countdownTick < -1
            				){
            		
            		if(panelOffset < 0)
            		{
            			panelOffset += slideSpeed;
            		}  
            		else
            		{
            			panelOffset = 0;
            		}  
            		}
            		// From "go" onward the panel slides back out and stops at -480.
            		if(countdownTick >= -1){
	            		if(panelOffset > -(300+180))
	            		{
	            			panelOffset -= slideSpeed;
	            		}  
	            		else
	            		{
	            			panelOffset = -(300+180);
	            		}  
            		}
            		
            		if(raceType == 3 && mode == modeSingle && GameState.introMode != 2)
    				{
            		
            			GamePayHelper.getInstance();
            			if(GamePayHelper.isFlagSet(1))
            			{
            				
            				GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);	    			
	            			
                    		// The caption text is drawn only while the panel is fully in, at
                    		// panelOffset 0. The images follow the slide.
                    		if(panelOffset == 0)
                    		{
	                    		TextUtil.drawStyledText(frameBuffer, "在破坏赛中跑再快都没用，", 80+151,59+10, -256, 20.0f);
	                    		TextUtil.drawText(frameBuffer, "击败你的对手们", 80+151,52+60);
                    		}
            				GamePayHelper.getInstance();
            				GamePayHelper.setFlag(1);
            			}
            			else
                		{
            				GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);	
                    		if(panelOffset == 0)
                    		{
	                    		TextUtil.drawStyledText(frameBuffer, "破坏赛模式", 80+151,59+10, -256, 20.0f);
	                    		TextUtil.drawText(frameBuffer, "击败指定数量的对手", 80+151,52+60);
                    		}
                		}
    				}
    				else if(raceType == 1)
    				{
    					
    					GamePayHelper.getInstance();
    					if(!GamePayHelper.isFlagSet(2))
    	    			{
    						GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);	    			
                    		if(panelOffset == 0)
                    		{
                    			TextUtil.drawStyledText(frameBuffer, "别理那些烦人的家伙。", 80+151,59+10, -256, 20.0f);
            					TextUtil.drawText(frameBuffer, "尽快抵达终点！", 80+151,52+60);
                    		}
        					GamePayHelper.getInstance();
        					GamePayHelper.setFlag(2);
    	    			}
    					else 
                		{
            				GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);
                    		if(panelOffset == 0)
                    		{
	                    		TextUtil.drawStyledText(frameBuffer, "计时赛模式", 80+151,59+10, -256, 20.0f);
	                    		TextUtil.drawText(frameBuffer, "时间内完成比赛", 80+151,52+60);
                    		}
                		}  
    					
    				}
    				else if(raceType == 2)
    				{
    					GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                		GraphicsUtil.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);
                		if(panelOffset == 0)
                		{
                    		TextUtil.drawStyledText(frameBuffer, "首领追逐战", 80+151,59+10, -256, 20.0f);
                    		TextUtil.drawText(frameBuffer, "追上并击败首领车手！", 80+151,52+60);
                		}
    				}
    				
            	}
            		
               
            	 // Sounds and onPhaseChanged fire once per tick change rather than once per frame,
            	 // because lastPhase is updated right after.
            	 if (lastPhase != countdownTick && timeLeft <= 0L) {
                     boolean ok = GameSettings.specialMode;	
                    if (countdownTick == -4) {              
            			SoundPlayer.play(Sounds.countThree); 
                    }
                    else if (countdownTick == -3) {
            				SoundPlayer.play(Sounds.countTwo); 
            				if(GameState.soundMode != 2)
            				SoundPlayer.play(Sounds.engineStart);          				
                    }
                    else if (countdownTick == -2) { 
            			SoundPlayer.play(Sounds.countOne);            			
                    }
                    else if (countdownTick == -1) {               
                        
            			SoundPlayer.play(Sounds.countGo);
            			if(GameState.soundMode != 2)
            			SoundPlayer.playWithVolume(Sounds.engineRun, 0.7f, 0, 0L);            			
                    }          
                    lastPhase = countdownTick;
                    onPhaseChanged();
                 }

            	// Hints are cleared when autoSteer is off or time runs low. The threshold is 10 ms
            	// for raceType 2 and 3000 ms for the other types.
            	if(this.raceType == 2)
            		{
            			if(!this.autoSteer || (timeLeft <= 10L))
            			{
            				this.hintEndTime=0L;
            				this.boostEndTime = 0L;
            			}
            			else
            			{
            				updateHints();
            			}
            	}
            	else if ((this.timeLeft <= 3000L) || (!this.autoSteer))
                {
                	this.hintEndTime= 0L;
                	this.boostEndTime = 0L;
                }
                else
                {
                	updateHints();
                }
            	
            	
            	// The result panel slides between -480 and 0 at slideSpeed per frame, 16 frames at
            	// 30. Fully hiding it also clears the end request and both panelVisible flags.
            	if (pendingAction == 1) {
                    if (offsetY < 0) {
                        offsetY += slideSpeed;
                    } else {
                        offsetY = 0;
                        pendingAction = 0;
                    }
                } else if (pendingAction == -1) {
                    if (offsetY > -480) {
                        offsetY -= slideSpeed;
                    } else {
                        endRequested = false;
                        ResultScreen.panelVisible = false;
                        GameConfig.panelVisible = false;
                        offsetY = -480;
                        pendingAction = 0;
                    }
                }
            	                
                if (mode == modeSingle) {               	
                    if (raceType == 0) {
                        drawHud(gl);
                    } else if (raceType == 1) {
                        ResultScreen.draw();
                    } else if (raceType == 3) { 
                     	GameConfig.draw(); 
                     	                    } else if (raceType == 2) { 
                        GarageScreen.draw();

                    }
                    if ((bombActive || boostUsed || playerCar.hasActiveEffect()) && gameMode == 1) {
            			EffectOverlay.draw();
            		}
                } else if (mode == defaultCharacterId) {
                	
                    if (raceType == 3) { 
                     	GameConfig.draw(); 
                     	              	                    } else {
                        ShopScreen.draw(); 
                    }
                }
                // scripted steps of the tutorial level
                if(GameSettings.levelIndex == 0){
                	if(GameState.guideStep == 21){
                		if(playerCar.trackIndex >= 250){
                			// The AI car is placed at track index 800, one unit to the side of the
                			// player. It goes to the other side when +1 would reach the track's
                			// maxOffset.
                			if(playerCar.lateralOffset+1.0f < playerCar.track.maxOffset)
                			aiCars[0].placeAt(800,(playerCar.lateralOffset+1.0f),0);
                			else
                			aiCars[0].placeAt(800,(playerCar.lateralOffset-1.0f),0);
                			GameState.guideStep = 22;
                		}	
                	}else if(GameState.guideStep == 22){
                		if(playerCar.trackIndex >= 270){
                			countdownState =-1;
                		}	
                	}else  if(GameState.guideStep == 23){
                		if(playerCar.trackIndex >= 690){
                			gameMode = 5;     
                			GameState.guideStep = 24;
                		}	
                	}else if(GameState.guideStep == 25){
                		if(playerCar.trackIndex >= 960){
                			gameMode = 5;     
                			GameState.guideStep = 26;
                		}	
                	}
                }
                
                if( GameSettings.levelIndex<=0){
                	if(countdownTick >= 0)
                	{
                		updateAnimations();
                	}
                }
                
                if(GameState.dialogShowing){
    				GameState.drawDialog();
    			}

                frameBuffer.display();
                
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.log("Drawing thread terminated!", 2);
            }
            if (raceRunning) {
            	
                if (countdownTick >= 0) {
               
                	playerCar.updateEffectTimes();
                	
                    updateClock();  
                }
                                
                // Race rules run only after the countdown, while timerMs is positive and gameMode
                // is 1.
                if (timerMs > 0L && gameMode == 1 && countdownTick >= 0 ) {

                    updateRace();
                   
                }

                if (cameraMode > 0 && (gameMode == 2 || gameMode == 3)) {
                    showResults();

                }                                  
                
                if (timerMs > 0L && gameMode == 1) {
                    // This warning is for multi-lap races only. It plays once, when the player
                    // enters the last lap, which is round index lapCount - 1.
                    if (lapCount > 1 && playerCar.getRoundIndex() == lapCount - 1 && !lapWarned) {
                        SoundPlayer.play(Sounds.finalLap);
                        lapWarned = true;
                    }
                    if (raceType == 0) {
                        if (playerCar.getRoundIndex() >= lapCount) {
                            if (mode == defaultCharacterId) {
                                if (baseCount > 1) {
                                gameMode = 2;

                                } else {
                                    gameMode = 3;
                                }
                            } else if (GameSettings.levelIndex == 0) {
                                gameMode = 3;
                            } else if (baseCount > 3) {
                                    gameMode = 2;
                            } else {
                                gameMode = 3;
                            }
                        }
                    } else if (raceType == 4) {
                        if (playerCar.getRoundIndex() >= lapCount) {
                            if (baseCount > 1) {
                                gameMode = 2;
                            } else {
                                gameMode = 3;
                            }
                        }
                    } else if (raceType == 3) {
                        if (elapsedTime > finishTime) {
                            if (GameConfig.killCount < goalTime)
                            {
                            	braking = true;
                            } else {
                            	recordResult();
                                gameMode = 3;
                                // Worked example with goalTime 10: the thresholds are
                                // ceil(11.5)=12 and ceil(13)=13. So 10 or 11 kills give baseCount
                                // 3, 12 kills give 2, and 13 or more give 1.
                                if (GameConfig.killCount < Math.ceil(goalTime * 1.15) ){
                                	baseCount = 3;
                                } else if (GameConfig.killCount < Math.ceil(goalTime * 1.3)){
                                	baseCount = 2;
                                } else {
                                	baseCount = 1;
                                }
                                if (GameConfig.forceTopRating) {
                                	baseCount = 3;
                                }
                            }
                        }
                    } else if (raceType == 2) { 
                        if (GarageScreen.distance >= targetDistance) {
                            // The result is recorded only when no AI car has hitState 3 or above
                            // and no guard is visible. Otherwise the check repeats on later
                            // frames.
                            boolean guard = true;
                            	for(int i = 0; i < aiCars.length;i++){
                            		if(aiCars[i].hitState >= 3 || aiCars[i].getGuard().getVisibility()){
                            			guard = false;
                            		}         		
                            	}
                            if(guard)
                            {
                            	recordResult();
                                gameMode = 3;
                                // A chase time of 20 s or more gives baseCount 1, 10 s to 20 s
                                // gives 2, and less than 10 s gives 3.
                                if (GarageScreen.chaseTime >= 20000) {
                                	baseCount = 1;
                                } else if (GarageScreen.chaseTime >= 10000) {
                                	baseCount = 2;
                                } else {
                                	baseCount = 3;
                                }
                                if (GarageScreen.forceTopRating) {
                                	baseCount = 3;
                                }
                            }
                        }
                        else if (elapsedTime > limitTime)
                        {
                        	braking = true;
                        }
                    } 
                    else if (raceType == 20) {
                    	// Each time the spawn time passes, one non-player car is disabled and
                    	// lifted 100 units. The next one follows 20*960 = 19200 ms later. If the
                    	// car picked is the player's, gameMode becomes 2.
                    	if (playerCar.getRoundIndex() < lapCount && carIndex != aiCars.length-spawnedOffset) {
                    		Long Time2 =(nextSpawnTime - elapsedTime);  
                    		
                    		if(Time2 <=0)
                    		{
                    			buyButton.refresh();
                    			Kart kart = buyButton.getCar(carIndex);
                    			
                    			if(kart.isPlayer)
                    			{
                    				gameMode = 2;
                    			}
                    			else
                    			{
                                	nextSpawnTime = elapsedTime + 20*spawnInterval;
                                	carIndex--;	
                                	kart.setEnabled(false);                			
                    				kart.moveBy(0,100,0);
                    			}
                    		}
                        } else {
                            gameMode = 3;
                        }
                    }
                    
                    else if (raceType == 1) {
                        if (elapsedTime > deadlineTime) {
                            braking = true;

                            
                        } else if (playerCar.getRoundIndex() >= lapCount) {
                        	gameMode = 3;
                            // timeLimit is in seconds and is converted to ms. With timeLimit 120,
                            // 36000 ms or more left gives baseCount 1, 18000 ms or more gives 2,
                            // and anything less gives 3.
                            if (deadlineTime - elapsedTime >= (int)(ResultScreen.timeLimit * 0.3 * 1000)) {
                            	baseCount = 1;
                            } else if (deadlineTime - elapsedTime >= (int)(ResultScreen.timeLimit * 0.15 * 1000)) {
                            	baseCount = 2;
                            } else {
                            	baseCount = 3;
                            }

                            if (ResultScreen.forceTopRating) {
                            	baseCount = 3;
                            }
                        }
                    } 
                    
                } else if (cameraMode > 0 && (gameMode == 2 || gameMode == 3)) {

                    if (gameMode == 3) {
                        camera.setPosition(cameraOrigin);
                    }
                    camera.lookAt(playerCar.getTransformedCenter());

                }              
            }
            
            // Once per second the frame count becomes the fps. frameScale is 40/fps for readings
            // of 11 to 39, for example 20 fps gives 2.0, and 1.0 otherwise. minFps is only lowered
            // by readings above 10.
            if (System.currentTimeMillis() - fpsWindowStart >= 1000L) {

                fps = frameCounter;
                currentFps = frameCounter;
                if(currentFps < minFps && currentFps > 10)
                {minFps = currentFps;}
                
                if(currentFps > minFps && currentFps <= 60)
                {maxFps = currentFps;}
                frameScale = 1.0F;
                if(currentFps < 40 && currentFps > 10)
                {
                	frameScale = 40.0F / currentFps;
                	
                }
                frameCounter = 0;                
                fpsWindowStart = System.currentTimeMillis();

            }
            frameCounter++;
         
            // elapsedTime tracks timeLeft only after the countdown, and the end checks above
            // compare against it.
            if (gameMode == 1 && (countdownTick >= 0)) {
            	elapsedTime = timeLeft;
            }
            
        }
        
        // keep the frame at 28 ms or longer while racing
        if (timerMs > 0L && gameMode == 1 && countdownTick >= 0) 
		{
        	frameTime=System.currentTimeMillis()-frameStartTime;
		    // A 28 ms minimum frame caps the race at about 35 frames per second, which is 1000/28.
		    if(frameTime < 28){
		    	try {
					Thread.sleep(28-frameTime);							
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		    }
	    }

    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
      
    }

    @Override
    public final void onSurfaceCreated(GL10 gl) {
        resources = context.getResources();
        // The world is built only while MainActivity.current is null, so a recreated surface
        // reuses the existing world.
        if (MainActivity.current == null) {
            world = new World();
            World.setDefaultThread(physicsThread);  
             world.setAmbientLight(10, 10, 10); 
            world.setClippingPlanes(-1f, (float)(18000));
            // 3042 is GL_BLEND. Factors 1 and 771 are GL_ONE and GL_ONE_MINUS_SRC_ALPHA, which
            // blend premultiplied alpha.
            gl.glEnable(3042);
            gl.glBlendFunc(1, 771);
            if (MainActivity.current == null) {
                MainActivity.current = MainActivity.instance;
            }
        }

    }
    
    public final void onTouchMove(float x, float y)
    {
      System.out.println("(checkCanTurn()0" + (inputLocked ? false : active));
      System.out.println("canTouchTurn(f2, f3)" + canPlaceAt(x, y));
      if(!GameState.dialogShowing)
      {
    	  if(inputLocked?false:active){
    		  if(canPlaceAt(x,y))
      {
      }
    	  }
      // 60 / touchInterval is integer division: with 40 it is 1, so the frame test passes on every
      // frame. touchInterval must stay between 1 and 60, or the modulo divides by zero.
      if(((inputLocked ? false : active)) && ((canPlaceAt(x, y)) && (GameSettings.controlMode == 0) && 
          ((this.currentFps <= this.touchInterval) || (this.frameCounter % (60 / this.touchInterval) == 0))))
      {
    	  // The screen is split at x = 400, half of the 800-wide layout. A touch exactly at 400
    	  // changes neither flag.
    	  if ((x < 400.0F))
          {
            this.touchLeft = true;
            this.touchRight = false;
            System.out.println("doTouchMovefleft" + x);
          }
        else if ((x > 400.0F))
          {
            this.touchLeft = false;
            this.touchRight = true;
            System.out.println("doTouchMovef2right" + x);
          }
        
      }    
      }
      
    }

    public final void onTouchUp(float x, float y)
    {     		  
  		if ((!(inputLocked?false:active)))
      {
    		
  		}
      else
      {
    	  if ((canPlaceAt(x, y)) && (GameSettings.controlMode == 0))
          {
    		  if ((this.currentFps <= this.touchInterval) || (this.frameCounter % (60 / this.touchInterval) == 0))
              {
            if ((x < 400.0F))
            {
              this.touchLeft = false;
              this.touchRight = true;
            }
            else if ((x > 400.0F))
            {
              this.touchRight = false;
              this.touchLeft = true;
            }
            
          }
          }    	  
      }
      
      System.out.println("touchLeftE" + this.touchLeft);
      System.out.println("touchRightE()" + this.touchRight);
    }
  
    
}
