package com.jallatro.race;

import android.content.Context;
import com.core.model.battle.BattleResult;
import com.core.model.level.LevelInfo;
import com.core.model.shop.ShopEntry;
import com.core.model.track.TrackData;
import com.core.store.ItemFactory;
import com.core.store.ShopCatalog;
import com.core.store.battle.BattleSettings;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Loader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.data.LevelRepository;
import com.jallatro.debug.DebugLog;
import com.jallatro.difficulty.DifficultyTable;
import com.jallatro.item.ItemManager;
import com.jallatro.item.ItemModel;
import com.jallatro.model.CarSpeedEffect;
import com.jallatro.model.EffectLayer;
import com.jallatro.model.Kart;
import com.jallatro.model.PropItemManager;
import com.jallatro.model.RoadGoldManager;
import com.jallatro.model.TextureLoader;
import com.jallatro.model.VehicleModels;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.moto3d2.qihu.VehicleConfig;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.AssetPath;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import com.jallatro.ui.MenuPanel;
import java.util.ArrayList;
import java.util.List;

public class RaceScene extends BaseScreen {
	public static boolean sceneActive;
	private static float bgScale;
	public static PolygonManager[] carPolygons;
	public static SimpleVector[] carScreenPoints;
	public static BattleResult battleResult;
	public static Kart playerCar;
	public static Kart[] aiCars;
	public static VehicleConfig sceneConfig;
	public static Object3D carModel;
	public static Context context;
	public static FrameBuffer frameBuffer;
	public static World world;
	public static Camera camera;
	static String hudImageName;
	public static String extraText;
	public static int mode;
	public static int raceType;
	static boolean loadDone;
	static Long savedTime;
	static int lapCount;
	static float zoomLevel;
	static int limitGoal;
	static int targetDistance;
	public static int raceIndex;
	static int goalTime;
	public static boolean retryPending = false;
	public static float cameraStep = 1.0F;
	public static int selectedIndex = 0;
	public static boolean paused = false;
	public static float frameScale = 0.0F;
	public static String pendingText = "";
	public static LevelInfo levelInfo = null;
	public static boolean bonusTarget1 = false;
	public static int bonusTarget = 0;
	public static int remainingSecs = 0;
	public static int killCount = 0;
	public static int bonusCount = 0;
	public static int kickCount = 0;
	public static int comboEndSec = 0;
	public static int comboCount = 0;
	public static int combo = 0;
	public static int ammoUses = 0;
	public static int knockdownCount = 0;
	public static int hitCount2 = 0;
	public static Long lastEventTime = 0L;
	public static int hitCount3 = 0;
	public static int distance = 0;
	public static int hitCount = 0;
	public static int bonusGold = 0;
	public static int bonusItem = 0;
	public static int bonusStars = 0;
	public static int bonusCoins = 0;
	public static int startTrack = 0;
	static MenuPanel menuPanel = new MenuPanel();
	public static boolean useTrialCar = false;
	public static boolean isPvpMode = false;
	public static int gameMode = 0;
	public static int carIndex = 7;
	public static Object3D sdModel = null;
	static int npcLimit = 10;
	public static boolean raceRunning = false;
	static int baseCount = 8;
	static int lastRank = 8;
	public static int modeSingle = 1;
	public static int defaultCharacterId = 2;
	public static PurchaseButton buyButton = null;
	public static ItemManager effectManager = null;
	public static RGBColor colorWhite = new RGBColor(255, 255, 255, 255);
	public static boolean autoSteer = true;
	static Long boostEndTime = 0L;
	public static Long nextBoostTime = 0L;
	public static boolean canShowHud = true;
	public static Long hintEndTime = 0L;
	public static int hintType = 0;
	public static int hintTimer = 0;
	public static int hintKind = 0;
	static int tickCounter = 0;
	static boolean inputLocked = false;
	static long sceneStartTime = 0L;
	public static int freeTryLeft = 0;
	public static int pendingKills = 0;
	public static int boostCount = 0;
	static Long nextPriceTime = 0L;
	static Long deadlineTime = 0L;
	static int retryCount = 0;
	static Long countdownTime = 0L;
	public static Long lastShotTime = -1L;
	static Long nextSpawnTime = 0L;
	static int spawnedOffset = 0;
	public static Long finishTime = 0L;
	public static Long resultTime = 0L;
	static boolean pivotAdjusted = false;
	public static Long limitTime = 0L;
	static Long frameTime = 0L;
	public static Long spawnInterval = 960L;
	static Long frameInterval = 200L;
	static float stepOffset = 0.0F;
	public static int fyOffset = 0;
	public static float pitchOffset = 0.0F;
	static float fractionTime = 0.0F;
	public static boolean lockedA = false;
	public static boolean lockedB = false;
	public static boolean lockedC = false;
	public static boolean flagX = false;
	public static int pickedIndex = 0;
	public static boolean bombActive = false;
	public static boolean boostUsed = false;
	public static boolean needsInit = true;
	public static int baseY = 365;
	public static int spawnCount = 20;
	public static List extraObjects = new ArrayList<>();
	static boolean braking = false;
	static float speedA = 0.3F;
	static float speedB = 0.3F;
	static float alphaThreshold = 0.3F;
	static float scaleA = 0.0F;
	static float scaleB = 0.0F;
	static float scaleC = 0.0F;
	public static int panelOffset2 = -480;
	public static boolean panelClosing = false;
	static float fadeLevel = 0.6F;
	static int slideOffset = -370;
	public static List landmines = new ArrayList<>();
	public static int cycleLength = 10;
	public static int gameMenu = 0;
	public static int collectedCount = 0;
	public static RoadGoldManager trackCamera = null;
	public static boolean aiEnabled = false;
	public static boolean weaponsEnabled = false;
	public static boolean catchUp = false;
	public static Long nextShotTime = -1L;
	public static Long volleyTime = -1L;
	public static int shotCount = 0;
	public static boolean settled = false;
	protected static int phase = 0;
	public static boolean startRequested = false;
	public static boolean finished = false;
	public static int cameraMode = 280;
	int spawnIndex;
	SimpleVector[] pathPoints;
	public float[] savedOpponentSpeeds;
	int lapState;
	private Object3D[] sceneParts;
	Object3D[] ghostModels;
	Matrix matrixD;
	Matrix matrixA;
	Matrix matrixB;
	Matrix matrixC;
	float ratio = 0.5F;
	float countdownScale3 = 1.0F;
	float countdownScale2 = 1.0F;
	float countdownScale1 = 1.0F;
	float goScale = 0.0F;
	float cameraPitch = 0.0F;
	Object3D trackModel = null;
	int slotCount = 29;
	Polyline leftBorder = null;
	Polyline rightBorder = null;
	int refWidth = 800;
	int refHeight = 170;
	float turnAngle = 0.0F;
	int tipVariantA = 1;
	int tipVariantB = 1;
	int tipVariantC = 1;
	int tipVariantD = 1;
	int tipVariantE = 1;
	int tipVariantF = 1;
	int elapsedSeconds = 0;
	boolean canPurchase = false;
	long lastTickTime = 0L;
	int leaderIndex = 0;
	int secondaryIndex = 1;

	/**
	 * Rebuilds the whole race scene for a first start or a restart. The fields are static and keep
	 * their values between races, so every per-race value is reset here before anything is loaded.
	 * Needs world, context and frameBuffer set, and in single mode GameConfig2.currentLevel.
	 */
	private void loadRaceAssets() {
		if (trackModel != null) {
			trackModel = null;
		}

		if (sceneParts != null) {
			sceneParts = null;
		}
		// Old opponents are released before the collection so their resources can be reclaimed.
		if (aiCars != null) {
			for (int i = 0; i < aiCars.length; i++) {
				if (aiCars[i] != null){
					releaseVehicle(aiCars[i]);
					aiCars[i] = null;
				}
			}
			System.gc();
		}
		if (Settings.channel == 1) {
			Analytics.report("4", Analytics.restartEventModeOne, "", "0");
		} else if (Settings.channel == 0) {
			Analytics.report("4", Analytics.restartEventModeZero, "", "0");
		}

		nextShotTime = -1L;
		volleyTime = -1L;
		shotCount = 0;
		finished = false;

		GameConfig2.log("restart");

		panelOffset2 = -480;
		panelClosing = false;
		stepDone[0] = false;
		stepDone[1] = false;
		stepDone[2] = false;
		randomPending = true;
		collisionChecked = false;
		collisionResolved = false;
		pivotAdjusted = false;
		braking = false;
		speedA = 0.3F;
		speedB = 0.3F;
		alphaThreshold = 0.3F;
		scaleA = 0.0F;
		scaleB = 0.0F;
		scaleC = 0.0F;
		autoSteer = true;
		canShowHud = true;
		hintEndTime = 0L;
		hintType = 0;
		hintTimer = 0;
		hintKind = 0;
		refWidth = 800;
		refHeight = 170;
		turnAngle = 0.0F;
		tipVariantA = 1;
		tipVariantB = 1;
		tipVariantC = 1;
		tipVariantD = 1;
		tipVariantE = 1;
		tipVariantF = 1;
		countdownScale3 = 1.0F;
		countdownScale2 = 1.0F;
		countdownScale1 = 1.0F;
		goScale = 0.0F;
		cameraPitch = 0.0F;
		bombActive = false;
		boostUsed = false;
		GameConfig.running = false;
		bonusTarget1 = false;
		killCount = 0;
		kickCount = 0;
		bonusCount = 0;
		bonusTarget = 0;
		remainingSecs = 0;
		collectedCount = 0;
		comboEndSec = 0;
		comboCount = 0;
		combo = 0;
		ammoUses = 0;
		knockdownCount = 0;
		hitCount2 = 0;
		lastEventTime = 0L;
		slideOffset = -370;
		cameraMode = 280;
		aiEnabled = false;
		weaponsEnabled = false;
		catchUp = false;
		Settings.resultShown = false;
		Long.valueOf(System.currentTimeMillis());
		phase = 0;
		frameTime = 0L;
		fractionTime = 0.0F;
		lastTickTime = 0L;

		Settings.speedScale = 1.5F;

		if (mode == modeSingle) {
			raceType = GameConfig2.currentLevel.getRaceType();
			if (GameConfig2.currentLevel.getInfoFlag() != 0) {
				switch (GameConfig2.playMode) {
				case 0:
					levelInfo = GameConfig2.currentLevel.getLevelInfo();
					break;
				case 1:
					levelInfo = GameConfig2.currentLevel.getLevelInfo();
					break;
				default:
					break;
				}

			}
		} else {
			if (GameConfig2.battleType == 1)
				raceType = 0;
			else
				raceType = 3;
		}
		needsInit = true;

		freeTryLeft = ItemFactory.getInstance().getCount(0);
		pendingKills = ItemFactory.getInstance().getCount(1);
		boostCount = ItemFactory.getInstance().getCount(2);
		// Requests the purchase prompt when progress is nonzero, purchasing is enabled and any of
		// the three item counts is below 3. This method only sets the flag and never clears it.
		if (Settings.progress != 0 && (freeTryLeft < 3 || pendingKills < 3 || boostCount < 3)
				&& MainActivity.purchaseEnabled) {
			startRequested = true;
		}
		nextPriceTime = 0L;
		canPurchase = false;
		targetDistance = 240;
		lockedA = false;
		lockedB = false;
		lockedC = false;
		// PVP races start with all three locks set.
		if (isPvpMode) {
			lockedA = true;
			lockedB = true;
			lockedC = true;
		}
		flagX = false;
		GameConfig2.log("gcSoftReferences");

		MemoryHelper.compact();
		GameConfig2.log("gcSoftReferencesater1");
		if (Settings.trackList == null) {
			Settings.trackList = LevelRepository.getInstance().loadTracks();
		}
		tickCounter = 0;
		inputLocked = false;
		sceneStartTime = 0L;
		elapsedSeconds = 0;
		settled = false;
		offsetY = -8;
		pressTime = -1L;
		holdTime = 0L;
		pressX = 0;
		pressY = 0;
		pressState = 0;
		releaseTime = -1L;
		savedTime = 0L;
		boostEndTime = 0L;
		nextBoostTime = 0L;
		hudImageName = "";
		extraText = "";
		lapState = 0;
		deadlineTime = 0L;
		retryCount = 0;
		countdownTime = 0L;
		lastShotTime = -1L;
		nextSpawnTime = 0L;
		spawnedOffset = 5;
		finishTime = 0L;
		resultTime = 0L;
		goalTime = 0;
		raceIndex = 0;
		carIndex = 7;
		zoomLevel = 0.0F;
		if (mode == defaultCharacterId) {

			if (raceType == 3) {
				carIndex = 7;
				// 90000 ms gives a 90-second battle.
				finishTime = 90000L;
				lapCount = 1000;
				GameConfig.reset();
				GameConfig.setScore(0);
				GameConfig.setCoins(0);
				GameConfig.setStartTime(Long.valueOf(0L));
				GameConfig.setBonusType(0);
				GameConfig.setEndTime(Long.valueOf(0L));
				// A pending reward is used up here: it sets lockedB and clears all three reward
				// flags, so it applies to one race only.
				if (GameConfig2.rewardPending) {
					lockedB = true;
					GameConfig.setBonusType(11);
					GameConfig2.rewardPending = false;
					GameConfig2.rewardPopup = false;
					GameConfig2.rewardClaimed = false;
				}
			} else {
				if (GameConfig2.rewardPending) {
					lockedB = true;
					GameConfig2.rewardPending = false;
					GameConfig2.rewardPopup = false;
					GameConfig2.rewardClaimed = false;
				}
				ShopScreen.visible = false;

				carIndex = 1;
				BattleSettings.getInstance();
				// The battle lap count is BattleSettings entry 2; the item slot and item amount
				// are entries 1 and 5 further down.
				lapCount = (Integer) BattleSettings.getValues().get(2);
				frameInterval = 200L;
				stepOffset = 0.0F;
				fyOffset = 0;
				pitchOffset = 0.0F;
				LevelRepository.getInstance().reset();

				// Without a selected shop entry the index falls back to 0.
				ShopEntry temp = ShopCatalog.getInstance().getSelectedEntry();
				pickedIndex = temp == null ? 0 : temp
						.getIndex();
			}

		} else {
			if (raceType == 3 || raceType == 1) {
				lapCount = 100;
			} else {

				// Level numbers start at 1 and trackList at 0, so level 1 reads entry 0. Without
				// progress the race is a single lap.
				if (Settings.progress > 0) {
					lapCount = ((TrackData) Settings.trackList
							.get(GameConfig2.currentLevel.getLevelNumber() - 1))
							.getLapCount();
				} else {
					lapCount = 1;
				}
			}
			if (raceType == 4) {
				carIndex = 1;
			} else if (raceType == 1) {
				ResultScreen.load();
				// These counts are multiplied by spawnInterval, 960 by default, not by 1000: a
				// value of 10 gives 9600.
				deadlineTime = ResultScreen.deadlineSeconds
						* spawnInterval;
				countdownTime = ResultScreen.countdownSeconds
						* spawnInterval;
				lapCount = ResultScreen.targetLaps;
			} else if (raceType == 20) {
				// With the default spawnInterval this is 20 × 960 = 19200.
				nextSpawnTime = 20L * spawnInterval;
			} else if (raceType == 3) {
				// The level time limit is given in seconds and stored in milliseconds: 60 gives
				// 60000.
				finishTime = GameConfig2.currentLevel
						.getTimeLimit() * 1000L;
				goalTime = GameConfig2.currentLevel.getGoal();
				lapCount = 1000;

				GameConfig.reset();
				GameConfig.setScore(0);
				GameConfig.setCoins(0);
				GameConfig.setStartTime(Long.valueOf(0L));
				GameConfig.setBonusType(0);
				GameConfig.setEndTime(Long.valueOf(0L));
				if (GameConfig2.playMode == 2) {
					carIndex = 0;
				} else {
					carIndex = 7;

				}
			} else if (raceType == 2) {
				// Seconds to milliseconds, as for raceType 3 above.
				limitTime = GameConfig2.currentLevel
						.getTimeLimit() * 1000L;
				limitGoal = GameConfig2.currentLevel.getGoal();
				lapCount = 1000;
				GarageScreen.reset();
				carIndex = 1;
			} else {
				carIndex = 7;
			}
		}

		// The chained assignment gives both the opponent count plus one for the player, e.g. 7
		// opponents give 8. baseCount is overwritten again further down; lastRank keeps this
		// value.
		lastRank = baseCount = carIndex + 1;

		// Everything from the previous race leaves the world here. Polylines are separate from
		// objects and are removed on their own; the right border is assumed to exist whenever the
		// left one does.
		world.removeAll();
		extraObjects.clear();
		landmines.clear();
		if (leftBorder != null) {
			world.removePolyline(leftBorder);
			world.removePolyline(rightBorder);
		}

		world.setFogging(0);

		// Battle mode and playMode 2 pick one of stages 0 to 3 at random. Only the non-battle
		// paths also store the choice in Settings.currentScene.
		if (mode == defaultCharacterId) {
			int stage = MathUtil.randomInt(0, 3);
			sceneConfig = Settings.sceneConfigs.getConfig(stage);
		} else {
			if (GameConfig2.playMode == 2) {
				int stage = MathUtil.randomInt(0, 3);
				sceneConfig = Settings.currentScene = Settings.sceneConfigs
						.getConfig(stage);
			} else {
				sceneConfig = Settings.currentScene = Settings.sceneConfigs
						.getConfig(GameConfig2.currentLevel.getStage());
			}
		}
		// The stage indexes texturesLoaded, partCounts and the sd<stage> model folders, so it is
		// capped at 3 before any of those reads.
		if (sceneConfig.getStage() > 3) {
			sceneConfig.setStage(3);
		}
		ImageDrawer.mark("GetSdTexturebefore");
		// Stage textures are loaded only once
		int z = sceneConfig.getStage();
		boolean havez = Settings.texturesLoaded[z];
		// texturesLoaded is static, so each stage's textures are loaded once per process and
		// reused on later restarts. The flag is set only after its loader returns.
		if (havez != true) {
			switch (z) {
			case 0:
				if (!havez) {
					TextureLoader.loadSd0Textures(context);
					Settings.texturesLoaded[z] = true;
				}
				break;
			case 1:
				if (!havez) {
					TextureLoader.loadSd1Textures(context);
					Settings.texturesLoaded[z] = true;
				}
				break;
			case 2:
				if (!havez) {
					TextureLoader.loadSd2Textures(context);
					Settings.texturesLoaded[z] = true;
				}
				break;
			case 3:
				if (!havez) {
					TextureLoader.loadSd3Textures(context);
					Settings.texturesLoaded[z] = true;
				}
				break;
			case 4:
				if (!havez) {
					TextureLoader.loadSd4Textures(context);
					Settings.texturesLoaded[z] = true;
				}
				break;
			default:
				break;
			}

		} else {
			System.out.println("return GetSdTexture");
		}
		ImageDrawer.mark("GetSdTexture");

		ImageDrawer.mark("Loaderplanebefore");
		sdModel = null;
		sdModel = Loader
				.loadSerializedObject(AssetPath.open("models/sd/sd"
						+ sceneConfig.getStage() + "/lu_0.ser"));

		ImageDrawer.mark("Loaderplane");
		GameConfig2.log("Loaderplane");

		spawnIndex = 0;
		loadDone = false;
		sdModel.setAdditionalColor(colorWhite);
		world.addObject(sdModel);

		// A pool of spawnCount (20) drift-mark copies is made up front, each starting 10 units
		// along y.
		for (int i = 0; i < spawnCount; i++) {
			Object3D tire = new Object3D(VehicleModels
					.getInstance().getDriftMark());
			extraObjects.add(tire);
			world.addObject(tire);
			tire.translate(0.0F, 10.0F, 0.0F);
		}
		Kart.loadFlag = false;
		sceneParts = VehicleModels.getInstance()
				.loadSceneParts(
						"models/sd/sd"
								+ sceneConfig.getStage() + "/changjing",
						sceneConfig.partCounts[sceneConfig.getStage()]);

		trackModel = sceneParts[0];
		ImageDrawer.mark("cjAll");

		VehicleModels.getInstance().setupCarParts(trackModel, sceneConfig.getStage(), sceneParts);

		ImageDrawer.mark("LoadSd_Obj");

		// Order matters: each part is compressed and built before strip(), which drops data jPCT
		// would need for later mesh changes. Every stage lifts its parts by the same 0.65 on y.
		for (com.threed.jpct.Object3D sceneObject : sceneParts) {
			sceneObject.setAdditionalColor(colorWhite);
			sceneObject.getMesh().compress();
			sceneObject.build();
			if (sceneConfig.getStage() == 0)
				sceneObject.translate(new SimpleVector(0, 0.65f, 0));
			else if (sceneConfig.getStage() == 1)
				sceneObject.translate(new SimpleVector(0, 0.65f, 0));
			else
				sceneObject.translate(new SimpleVector(0, 0.65f, 0));
			sceneObject.strip();
			world.addObject(sceneObject);
		}

		GameConfig2.log("LoadSd_Obj");
		ImageDrawer.mark("world.addObject(cjAll");
		GameConfig2.log("MemoryHelper.compact()");

		if (buyButton != null)
			buyButton.release();
		buyButton = null;
		buyButton = new PurchaseButton();

		ImageDrawer.mark("npccollsion");

		// The previous player car is released before a new one is created in the same world.
		if (playerCar != null)
			releaseVehicle(playerCar);

		playerCar = null;

		if (mode == modeSingle) {
			// A trial car always uses car model 7 in place of the selected one.
			if (useTrialCar) {
				Analytics.report("2", Analytics.trialCarEvent, "", "0");
				playerCar = VehicleModels.getInstance()
						.createPlayerCar(7, world);
			} else
				playerCar = VehicleModels.getInstance()
						.createPlayerCar(GameConfig2.selectedCar, world);
		} else {
			playerCar = VehicleModels.getInstance()
					.createPlayerCar(GameConfig2.selectedCar, world);
		}
		VehicleModels.getInstance().loadWayPoints(sceneConfig.getStage());
		effectManager = null;
		effectManager = new ItemManager(world);

		// landmines was cleared above, so for raceType 2 the cycleLength (10) mines are rebuilt on
		// every run. Each mine also goes into effectManager.items so it is handled with the other
		// items.
		if (raceType == 2 && landmines.size() == 0) {
			for (int i = 0; i < cycleLength; i++) {
				Object3D mine = new Object3D(
						VehicleModels.getInstance().getItems()[13]);
				ItemModel item = new ItemModel(99, mine);
				landmines.add(item);
				item.addLandmineToWorld(world);
				effectManager.items.add(item);
			}
		}

		playerCar.isPlayer = true;
		playerCar.track = VehicleModels.wayPointReader;
		// The rival follows the same waypoint track as the player.
		playerCar.getRival().track = VehicleModels.wayPointReader;
		playerCar.buildEffects();
		playerCar.addPartsTo(world);

		this.ghostModels = null;

		matrixA = null;
		matrixB = null;
		matrixC = null;
		matrixD = null;

		matrixA = new Matrix();
		matrixB = new Matrix();
		matrixC = new Matrix();
		matrixD = new Matrix();

		Kart.resetShared();

		playerCar.setLaneIndex(0);
		playerCar.setRowIndex(0);

		playerCar.carLevel = GameConfig2.playerCarLevel;
		playerCar.setMaxSpeed((float) GameConfig2.playerMaxSpeed
				.doubleValue());
		playerCar.setAcceleration((float) GameConfig2.playerAcceleration.doubleValue());
		playerCar.setGrip((float) GameConfig2.playerGrip.doubleValue());

		playerCar.setRoadWidth(playerCar.getRoadWidth());
		// Cars start the race already at their maximum speed, and that speed is also their limit.
		playerCar.setSpeed(playerCar
				.getMaxSpeed());
		playerCar.setSpeedLimit(playerCar.getMaxSpeed());

		effectManager.register(playerCar);
		// The player's start delay is 3000 ms, cut to 500 for raceType 3.
		int happyDelay = 3000;
		if (raceType == 3) {
			happyDelay = 500;
		}
		if (mode == modeSingle) {
			playerCar.setInvincibleTime(5000);
			playerCar.setStartDelay(happyDelay);
			playerCar.setRecoverTime(2000);
			playerCar.setAiLevel(11);
			playerCar.setBoostLevel(2);
			playerCar.setShieldLevel(0);
			playerCar.setItemSlots(1);
			playerCar.setMaxItems(3);
			playerCar.setItemStock(8);

			playerCar.setBoostInterval(Long.valueOf(60000L));
			playerCar.setShieldInterval(Long.valueOf(60000L));
			playerCar.setItemInterval(Long.valueOf(30000L));

		} else {
			playerCar.setInvincibleTime(5000);
			playerCar.setStartDelay(happyDelay);
			playerCar.setRecoverTime(2000);
			playerCar.setAiLevel(9);
			playerCar.setBoostLevel(2);
			playerCar.setShieldLevel(0);
			playerCar.setItemSlots(1);
			playerCar.setMaxItems(3);
			playerCar.setItemStock(4);
			playerCar.setBoostInterval(Long.valueOf(30000L));
			playerCar.setShieldInterval(Long.valueOf(25000L));
			playerCar.setItemInterval(Long.valueOf(2L));
		}
		buyButton.addCar(playerCar);
		playerCar.setAdditionalColor(colorWhite);

		// These arrays and aiCars are sized by carIndex, one slot per opponent. A carIndex of 0
		// leaves the opponent loop empty and the race has no opponents.
		carPolygons = new PolygonManager[carIndex];
		carScreenPoints = new SimpleVector[carIndex];
		baseCount = 8;
		if (mode == defaultCharacterId) {
			playerCar.aiControlled = false;
			baseCount = 2;
		}
		aiCars = null;
		aiCars = new Kart[carIndex];
		savedOpponentSpeeds = new float[carIndex];
		for (int i = 0; i < aiCars.length; i++) {
			if (aiCars[i] != null)
				releaseVehicle(aiCars[i]);

			if (mode == defaultCharacterId) {

				if (raceType == 3) {
					aiCars[i] = VehicleModels.getInstance()
							.createSimpleCar(i, world);
					// These intervals are far above the 30000 to 60000 used for the player, so
					// opponents here get timed boosts, shields and items far less often than the
					// player does.
					aiCars[i].setBoostInterval(Long.valueOf(1000000000000L));
					aiCars[i].setShieldInterval(Long.valueOf(1000000000000L));
					aiCars[i].setItemInterval(Long.valueOf(1000000000000L));

					// npcMaxSpeeds and npcAccelerations are read by opponent index and need at
					// least carIndex entries.
					float tyy = (float) ((Double) GameConfig2.npcMaxSpeeds
							.get(i)).doubleValue();
					aiCars[i].setMaxSpeed(tyy);
					float v = (float) ((Double) GameConfig2.npcAccelerations.get(i)).doubleValue();
					aiCars[i].setAcceleration(v);
					aiCars[i].setGrip(1.0F);
					aiCars[i].setRoadWidth(playerCar.getRoadWidth());
					aiCars[i].setDifficulty((float) GameConfig2.battleInfo.getDifficulty());
					aiCars[i].setSpeed(aiCars[i]
							.getMaxSpeed());
				} else {
					// Every opponent in this branch uses the same battleResult car and stats, so
					// battleResult must be set before this kind of battle starts.
					aiCars[i] = VehicleModels.getInstance()
							.createSimpleCar(battleResult.getCarId(), world);
					Kart.resetShared();
					aiCars[i].setInvincibleTime(5000);
					aiCars[i].setStartDelay(0);
					aiCars[i].setRecoverTime(0);
					aiCars[i].setAiLevel(9);
					aiCars[i].setBoostLevel(2);
					aiCars[i].setItemStock(-1);

					aiCars[i].setBoostInterval(Long.valueOf(999999000L));
					aiCars[i].setShieldInterval(Long.valueOf(4000000000L));
					aiCars[i].setItemInterval(Long.valueOf(15000L));

					float tyy = (float) battleResult
							.getMaxSpeed();
					aiCars[i].setMaxSpeed(tyy);
					float v = (float) battleResult
							.getAcceleration();
					System.out.println("npc.accspeedd" + v);
					aiCars[i].setAcceleration(v);
					float v1 = (float) battleResult
							.getGrip();
					aiCars[i].setGrip(v1);
					aiCars[i].setRoadWidth(playerCar.getRoadWidth());
					aiCars[i].setSpeed(aiCars[i]
							.getMaxSpeed());
					aiCars[i].setSpeedLimit(aiCars[i]
							.getMaxSpeed());
					aiCars[i].setDifficulty((float) battleResult
							.getDifficulty());

				}

			} else {
				if (raceType == 2) {
					int integ = MathUtil.randomInt(4, 10);
					aiCars[i] = VehicleModels.getInstance()
							.createSimpleCar(integ, world);
				} else {
					// On a fresh profile the first opponent uses car model 9 in place of model 0.
					if (Settings.progress == 0) {
						if (i == 0) {
							aiCars[i] = VehicleModels
									.getInstance()
									.createSimpleCar(9, world);

						} else {
							aiCars[i] = VehicleModels
									.getInstance()
									.createSimpleCar(i, world);
						}
					} else {
						aiCars[i] = VehicleModels
								.getInstance()
								.createSimpleCar(i, world);
					}
				}
				aiCars[i].setBoostInterval(Long.valueOf(1000000000000L));
				aiCars[i].setShieldInterval(Long.valueOf(1000000000000L));
				aiCars[i].setItemInterval(Long.valueOf(1000000000000L));
			}

			effectManager.register(aiCars[i]);

			if (mode == modeSingle) {
				float tyy = (float) ((Double) GameConfig2.npcMaxSpeeds
						.get(i)).doubleValue();
				aiCars[i].setMaxSpeed(tyy);
				float v = (float) ((Double) GameConfig2.npcAccelerations.get(i)).doubleValue();
				aiCars[i].setAcceleration(v);
				aiCars[i].setBaseAcceleration(v);
				aiCars[i].setGrip(1.0F);
				aiCars[i].setRoadWidth(playerCar.getRoadWidth());
				Kart npc = aiCars[i];
				// Factors are read in reverse: opponent 0 uses entry 6 and opponent 6 uses entry
				// 0. This needs at most seven opponents, which is the largest carIndex this method
				// sets, and a table of at least seven factors.
				float difficulty = GameConfig2.currentLevel.getDifficulty();
				if (DifficultyTable.instance == null) {
					DifficultyTable.instance = new DifficultyTable();
				}
				npc.setDifficulty(difficulty
						* DifficultyTable.instance.getFactors()[6 - i]);
				// For raceType 2 the table-based difficulty is replaced by five times the level
				// difficulty, and the opponent gets the player's top speed.
				if (raceType == 2) {
					aiCars[i].setDifficulty((float) (GameConfig2.currentLevel.getDifficulty() * 5));
					aiCars[i].setMaxSpeed(playerCar.getMaxSpeed());

				}
				aiCars[i].setAiLevel(8);
				// The seventh opponent gets the same AI level the player has in single mode and
				// starts 3000 ms late.
				if (i == 6) {
					aiCars[i].setAiLevel(11);
					aiCars[i].setStartDelay(3000);

				}
				aiCars[i].setSpeed(aiCars[i]
						.getMaxSpeed());
				aiCars[i].setSpeedLimit(aiCars[i]
						.getMaxSpeed());
				aiCars[i].setPrimaryOffset(computeDistance(
						leaderIndex, i, GameConfig2.currentLevel
								.getLevelNumber()));
				aiCars[i].setSecondaryOffset(computeDistance(
						secondaryIndex, i, GameConfig2.currentLevel
								.getLevelNumber()));
				DebugLog.log("speed", "" + aiCars[i].getMaxSpeed());
			}

			// Random offset with a random sign for each opponent
			float mytime = MathUtil.randomOffset(MathUtil.randomInt(0, 1));
			if (MathUtil.randomInt(0, 8) >= 4) {
				mytime = -mytime;
			}
			aiCars[i].hitTime = mytime;
			aiCars[i].isPlayer = false;
			aiCars[i].aiControlled = true;
			aiCars[i].setAdditionalColor(colorWhite);
			buyButton.addCar(aiCars[i]);
			// Each opponent's shadow-kart polygon manager is kept, indexed like aiCars.
			carPolygons[i] = aiCars[i].getShadowKart()
					.getPolygonManager();
			aiCars[i].track = VehicleModels.wayPointReader;
		}

		GameConfig2.log("polygonManager[i] = npc[i].GetMotoMan().getPolygonManager()");
		ImageDrawer.mark("npc");
		DebugLog.log("quan", "0.0");

		pathPoints = new SimpleVector[2];
		if (mode == modeSingle) {
			int slot = GameConfig2.currentLevel.getItemSlot();
			// raceType 3 in single mode places no items on the track.
			if (raceType != 3) {
				effectManager.spawnItems(slot, GameConfig2.currentLevel.getItemAmount());
			}

			ImageDrawer.mark("creatAvae");
		} else {
			BattleSettings.getInstance();
			int slot = (Integer) BattleSettings.getValues().get(1);
			BattleSettings.getInstance();
			effectManager.spawnItems(slot, ((Integer) BattleSettings.getValues().get(5)).intValue());
		}
		world.buildAllObjects();
		if (sceneConfig.getStage() == 0) {
			effectManager.spawnCluster(380, 7, true);
			effectManager.spawnCluster(698, 7, true);
		} else if (sceneConfig.getStage() == 1) {
			effectManager.spawnCluster(564, 7, true);
		} else if (sceneConfig.getStage() == 2) {
			effectManager.spawnCluster(1124, 7, true);
		} else if (sceneConfig.getStage() == 3) {
			effectManager.spawnCluster(857, 7, true);
			effectManager.spawnCluster(1084, 7, true);
		}

		camera = null;
		camera = world.getCamera();

		camera.setFOV(3F);

		camera.align(playerCar);
		ImageDrawer.mark("startLinebefore");
		// The start line is loaded once and kept in a static field. world.removeAll() above takes
		// it out of the world, so it is added back further down on every run.
		if (carModel == null) {
			carModel = Loader
					.loadSerializedObject(AssetPath
							.open("models/sd/start_line.ser"));

			carModel.setAdditionalColor(colorWhite);
			carModel.setTexture("start_line");
		}

		ImageDrawer.mark("startLine");

		updatePositions();

		ImageDrawer.mark("TranslateWorld");

		world.addObject(carModel);
		ImageDrawer.mark("AddToWorld");
		ImageDrawer.mark("Model_Strip");
		ImageDrawer.mark("SetColliction");

		hitCount3 = 0;
		distance = 0;
		hitCount = 0;
		bonusGold = 0;
		bonusItem = 0;
		bonusStars = 0;
		bonusCoins = 0;
		startTrack = playerCar.trackIndex;

		// x and z come from a point 50 units behind the car, y from a point 20 units behind, minus
		// 2, which is upward in jPCT's y-down space.
		camera.setPosition(
				MathUtil
						.pointsBehind(playerCar, 50f)[0].x,
				MathUtil
						.pointsBehind(playerCar, 20f)[0].y - 2f,
				MathUtil
						.pointsBehind(playerCar, 50f)[0].z);
		camera.lookAt(playerCar.getTransformedCenter());

		String[] BG = { "BG2.ogg",
				"BG2.ogg" };
		SoundPlayer.playMusic(BG[MathUtil
				.randomInt(0, BG.length - 1)]);
		SoundPlayer.getMusicPlayer().setVolume(0.8f,
				0.8f);

		for (int i = 0; i < aiCars.length; i++) {
			DebugLog.log("npcSpeed",
					(aiCars[i].getBaseSpeed() + "--" + aiCars[i]
							.getMaxSpeed() + "--" + aiCars[i].getSpeedLimit()));
		}
		DebugLog.log("playerSpeed", (playerCar.getBaseSpeed() + "--" + playerCar
				.getMaxSpeed() + "--" + playerCar.getSpeedLimit()));

		raceRunning = true;
		gameMode = 1;

		if (raceType == 1) {
			refreshTiles();
		}

		ImageDrawer.mark("creatDjItem");
		if (djItem != null) {
			djItem = null;
		}
		djItem = new PropItemManager();
		djItem.init(world, 0.8f, 10,
				playerCar);

		if (this.effectLayer != null) {
			this.effectLayer = null;
		}
		this.effectLayer = new EffectLayer(context.getResources());
		this.effectLayer.addTo(world);
		playerCar.addChild(this.effectLayer);
		this.effectLayer.rotateY(3.14f);
		this.effectLayer.setScale(0.6f);
		this.effectLayer.translate(0.02f, 0.6f, -1.5f);
		this.effectLayer.setCulling(false);
		playerCar.setEffectLayer(this.effectLayer);
		EffectLayer.setFrameBuffer(frameBuffer);
		if (carSpeedEffect != null) {
			carSpeedEffect = null;
		}
		carSpeedEffect = new CarSpeedEffect(context.getResources());
		carSpeedEffect.addTo(world);
		playerCar.setSpeedEffect(carSpeedEffect);
		playerCar.addChild(carSpeedEffect);
		carSpeedEffect.rotateY(3.14f);
		carSpeedEffect.setScale(1.2f);

		ImageDrawer.mark("carSpeedEffect_");
		ImageDrawer.mark("_roadGoldManager_before_");
		// && binds tighter than ||, so no RoadGoldManager is made for raceType 2 at all, or for
		// raceType 3 unless playMode is 2.
		if (raceType == 2 || raceType == 3 && GameConfig2.playMode != 2) {
			trackCamera = null;
		}
		else {
			trackCamera = new RoadGoldManager(this);
			trackCamera.load("test");
		}

		ImageDrawer.mark("_roadGoldManager_after_");

		// Once the scene is complete, loaded models that are no longer needed are released and
		// memory is compacted.
		releaseModels();
		MemoryHelper.compact();
	}

}
