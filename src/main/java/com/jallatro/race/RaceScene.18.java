package com.jallatro.race;

import android.os.Handler;
import com.a.i.i_2;
import com.jallatro.item.ItemManager;
import com.jallatro.model.VehicleModels;
import com.jallatro.moto3d2.qihu.VehicleConfig;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import com.jallatro.storage.Preferences;
import com.jallatro.audio.SoundPlayer;

public class RaceScene extends BaseScreen{

	public static ItemManager effectManager = null;
	static boolean inputLocked = false;

	boolean active = true;
	/**
	 * Both conditions are required: inputLocked is static and shared by all screens, while active
	 * belongs to this instance.
	 */
	final boolean isActive(){
		return !inputLocked && active;
	}
	
	public static boolean isFinished = false;
	public static float rotationRate =0.0f;
	public static boolean finished = false;
	private static float bgScale = 0.0f;
	public static float fadeLevel = 0.0f;
	public static int levelCount = 0;
	public static VehicleConfig frames;
	
	public static boolean gameActive = false;

	public static int pageIndex = 0;
	static float[] cardScales = new float[] { 1, 1, 1, 1, 1, 1,
			1, 1, 1, 1 };

	static float[] limits = new float[] { 8, 8, 8, 8, 8, 8,
			8, 8, 8, 8 };
	
	static private i_2 callback = null;
	
	public static int cycleLength = 10;
	public static int cycleIndex = 0;
	
	public static boolean settled = false;
	
	protected static int selectedRow = 0;
	protected static int selectedCol = 0;
	protected static int pressCount = 0;
	protected static boolean pausedFlag = false;
	protected static boolean dragging = false;
	protected static boolean hidden = false;
	protected static int mode2 = 0;
	
	static int barHeight = 79;

	static int bgWidth = 268;
	static int bgHeight = 268;
	static int margin = 8;
	public static float bannerAnim = 0.0f;
	public static float offsetY2 = 0.0f;
	public static float flagAnim = 0.0f;
	public static float titleAnim = 0.0f;
	
	static boolean hasTarget = false;
	static boolean hasPending = false;
	
	public static float[] hp = new float[] { 10, 10, 10, 10, 10 };
	public static float[] bonusScales = new float[] { 0.1f, 0.1f, 0.1f, 0.1f,
			0.1f };
	public static boolean[] slotUsed = new boolean[] { false, false, false,
			false, false };
	public static int[] slotCount = new int[] { 0, 0, 0, 0, 0 };
	public static boolean allReady = false;
	
	public static int[] rowOffsets = new int[] { -50, -50, -50, -50 };
	public static float bgProgress = 0.0f;
	public static float apertureAnim = 0.0f;
	public static float checkProgress = 0.0f;
	public static float medalAnim = 0.0f;
	public static float handAnim = 0.0f;
	public static float anchorX = 0.5f;
	public static float anchorY = 0.5f;
	public static float apertureAnim2 = 0.0f;

	public static boolean[] enabled = new boolean[] { false, true };
	
	public static boolean[] slotsAvailable;
	
	protected static void resetState() {
		callback = null;
		isFinished = false;
		selectedRow = 0;
		selectedCol = 0;
		pressCount = 0;
		pausedFlag = false;
		dragging = false;
		hidden = false;
		mode2 = 0;
		barHeight = 79;

		bgWidth = 268;
		bgHeight = 268;
		margin = 8;
		bgProgress = 0.0f;
		apertureAnim = 0.0f;
		checkProgress = 0.0f;
		medalAnim = 0.0f;
		anchorX = 0.5f;
		anchorY = 0.5f;
		apertureAnim2 = 0.0f;
		handAnim = 0.0f;
		// slotsAvailable has no initializer here, so it must be assigned before resetState runs;
		// every entry is set back to true.
		for (int i = 0; i < slotsAvailable.length; i++) {
			slotsAvailable[i] = true;
		}
		enabled[0] = false;
		enabled[1] = true;
		
		bannerAnim = 0.0f;
		offsetY2 = 0.0f;
		flagAnim = 0.0f;
		titleAnim = 0.0f;

		hasTarget = false;
		hasPending = false;
		allReady = false;
		// These arrays are replaced with new instances rather than refilled, so any reference
		// taken to the old arrays keeps the old values.
		slotUsed = new boolean[] { false, false, false, false, false };
		slotCount = new int[] { 0, 0, 0, 0, 0 };
		hp = new float[] { 10, 10, 10, 10, 10 };
		bonusScales = new float[] { 0.1f, 0.1f, 0.1f, 0.1f, 0.1f };
		rowOffsets = new int[] { -50, -50, -50, -50 };
		pageIndex = 0;
		cardScales = new float[] { 1, 1, 1, 1, 1, 1, 1,
				1, 1, 1 };

		limits = new float[] { 8, 8, 8, 8, 8, 8, 8, 8,
				8, 8 };

	}
	
	/**
	 * Clears only the result fields; resetState handles the rest.
	 */
	public static void resetResult(){
		finished = false;
		bgScale = 0f;
		rotationRate =0.0f;
		fadeLevel = 0.0f;
		levelCount =0;
		gameActive = false;
	}
	public static Handler uiHandler;
	/**
	 * uiHandler must be assigned before this is called; settled is set only after the message is
	 * queued.
	 */
	public static void finishPvp(){
		System.out.println("new pvp结算成功！ ");
		uiHandler.sendEmptyMessage(5);
		settled = true;
		
	}
	
	public static void advanceCycle(){
		cycleIndex++;
		// Wraps the index back to zero, so with cycleLength 10 it runs 0 to 9 and then restarts at
		// 0.
		if(cycleIndex >=cycleLength){
			cycleIndex = 0;
		}
	}

	protected static void refreshTiles() {
		for (int i = 0; i < ResultScreen.itemCount; i++) {
			ItemManager ch = effectManager;
			MathUtil.randomInt(50, frames.getFrames().length - 50);
			VehicleModels.getInstance().refresh();
		}
	}

	protected static void toggleMusic() {
		Settings.musicOn = !Settings.musicOn;
		// The new setting is stored first, then music is paused or resumed to match it.
		Preferences.putBoolean("musicOn", Settings.musicOn);
		if (!Settings.musicOn)
			SoundPlayer.pauseMusic();
		else
			SoundPlayer.resumeMusic();
	}

	public static void reloadConfig() {

		// The profile is looked up from the user's key before the state change, so the reload sees
		// the current profile.
		Settings.currentProfile = Settings.profiles
				.get(GameConfig2.user.getKey());

		GameConfig2.changeState(GameConfig2.stateReload);
	}
}
