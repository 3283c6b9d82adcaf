package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.common.data.ShopManager;
import com.common.data.reward.RewardItem;
import com.core.GamePayHelper;
import com.core.data.track.TrackInfo;
import com.core.manager.Shop;
import com.core.model.LotteryPrize;
import com.core.model.battle.BattleResult;
import com.core.model.shop.ShopEntry;
import com.core.model.track.TrackData;
import com.core.store.ItemFactory;
import com.core.store.ShopCatalog;
import com.core.store.battle.BattleSettings;
import com.game.data.CarSelector;
import com.game.level.info.RaceProgress;
import com.game.model.level.LevelInfo;
import com.gamedata.PayStatReporter;
import com.jallatro.data.DataManager;
import com.jallatro.data.LevelRepository;
import com.jallatro.data.SpeedModel;
import com.jallatro.difficulty.DifficultyTable;
import com.jallatro.item.ItemManager;
import com.jallatro.item.ItemModel;
import com.jallatro.model.CarSpeedEffect;
import com.jallatro.model.EffectLayer;
import com.jallatro.model.EffectOverlay;
import com.jallatro.model.ItemBox;
import com.jallatro.model.Kart;
import com.jallatro.model.PropItemManager;
import com.jallatro.model.RoadGoldManager;
import com.jallatro.model.RoadModel;
import com.jallatro.model.RoadSection;
import com.jallatro.model.SpeedEffect;
import com.jallatro.model.TextureLoader;
import com.jallatro.model.TrailEffect;
import com.jallatro.model.VehicleModels;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.moto3d2.qihu.VehicleConfig;
import com.jallatro.mypay.PayConfig;
import com.jallatro.mypay.PayManager;
import com.jallatro.mypay.PayResultHandler;
import com.jallatro.prefs.Preferences;
import com.jallatro.sound.SoundId;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.AssetPath;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TextDrawer;
import com.jallatro.tools.TrackNode;
import com.jallatro.ui.GameDialog;
import com.jallatro.ui.HudPanel;
import com.jallatro.ui.MenuPanel;
import com.lib.data.config.SpeedProvider;
import com.platform.data.Shape;
import com.platform.data.reward.RewardData;
import com.qihoo.stat.QHStatDo;
import com.sdk.goods.table.PayItemTable;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Loader;
import com.threed.jpct.Logger;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import javax.microedition.khronos.opengles.GL10;

/**
 * Race screen. Nearly all race state is static, so it is shared by every instance and survives
 * across races unless something resets it. Only the finish-sequence flags and layout values below
 * are per instance.
 */
public class RaceScene extends BaseScreen {
    public static float globalScale;
    public static boolean sceneLoaded;
    public static float frameDelta;
    public static int frameCount;
    private static float fadeAlpha;
    public static PolygonManager[] carPolygons;
    public static SimpleVector[] carScreenPoints;
    public static BattleResult battleResult;
    public static Kart playerCar;
    public static Kart[] aiCars;
    public static VehicleConfig vehicleConfig;
    public static Object3D carModel;
    public static Context context;
    public static FrameBuffer frameBuffer;
    public static World world;
    public static Camera camera;
    static String hudImageName;
    public static String hudImageAlt;
    public static int mode;
    public static int raceType;
    static boolean raceEnded;
    static Long savedTime;
    static int lapCount;
    static float speedFactor;
    static int targetDistance;
    public static int killCount;
    public static int passCount;
    public static int overtakeCount;
    static int bonusLeft;
    public static int score;
    static int goalTime;
    private static Shape trackShape;
    static GameDialog gameDialog;
    static int itemCount;
    static int itemSpacing;
    static int itemOffset;
    static float[] itemProgress;
    static float panelProgress;
    /**
     * Starts unpaused at normal speed. timeScale 1.0 means frame time is not scaled.
     */
    public static boolean isPaused = false;
    public static float timeScale = 1.0F;
    public static boolean slowMotion = false;
    public static int slowMotionTicks = 0;
    public static boolean debugMode = false;
    public static float moveStep = 0.01F;
    public static float camShiftX = 0.0F;
    public static float camShiftY = 0.0F;
    public static float camShiftZ = 0.0F;
    public static float camShiftRoll = 0.0F;
    public static String statusText = "";
    public static int bannerX = -800;
    public static int bannerY = -480;
    public static int bannerFrame = 0;
    public static int bannerSpeed = 30;
    public static int bannerTargetY = -480;
    // Unit steps along each axis, scaled by moveStep
    public static SimpleVector stepRight = new SimpleVector(RaceScene.moveStep, 0.0F, 0.0F);
    /**
     * These vectors are built once, when the class is initialised, from moveStep's starting value
     * of 0.01. Changing moveStep later does not change their length.
     */
    public static SimpleVector stepUp = new SimpleVector(0.0F, RaceScene.moveStep, 0.0F);
    public static SimpleVector stepForward = new SimpleVector(0.0F, 0.0F, RaceScene.moveStep);
    public static SimpleVector stepLeft = new SimpleVector(-RaceScene.moveStep, 0.0F, 0.0F);
    public static SimpleVector stepDown = new SimpleVector(0.0F, -RaceScene.moveStep, 0.0F);
    public static SimpleVector stepBack = new SimpleVector(0.0F, 0.0F, -RaceScene.moveStep);
    public static RaceProgress raceProgress = null;
    public static boolean progressReady = false;
    public static int coinsCollected = 0;
    public static int itemsCollected = 0;
    public static int itemsUsed = 0;
    public static int boostsUsed = 0;
    public static int missilesFired = 0;
    public static int hitsTaken = 0;
    public static int hitsDealt = 0;
    public static int wallHits = 0;
    public static int driftCount = 0;
    public static int jumpCount = 0;
    public static int perfectStarts = 0;
    public static Long raceStartTime = 0L;
    public static int rewardGold = 0;
    public static int rewardExp = 0;
    public static int rewardItems = 0;
    public static int rewardBonus = 0;
    public static int rewardRank = 0;
    public static int rewardTime = 0;
    public static int rewardKills = 0;
    public static int rewardTotal = 0;
    public static int gaugeX = 115;
    public static int gaugeMax = 100;
    public static boolean showGauge = false;
    public static boolean showMap = false;
    public static boolean showRank = false;
    public static RewardData rewardData = null;
    static HudPanel hudPanel = new HudPanel();
    static int selectedIndex = -1;
    static int touchX = 0;
    static int touchY = 0;
    static int touchState = 0;
    public static boolean touchDown = false;
    public static boolean leftPressed = false;
    public static boolean rightPressed = false;
    public static boolean boostPressed = false;
    public static boolean brakePressed = false;
    public static int gameMode = 0;
    public static int previousGameMode = 0;
    public static boolean resultShown = false;
    public static boolean resultSaved = false;
    public static float resultAlpha = 0.0F;
    /**
     * Default opponent count. It equals the seven rows in aiSpeedProfiles and aiCatchupProfiles.
     */
    public static int opponentCount = 7;
    public static Object3D finishLine = null;
    public static long lastFrameTime = System.currentTimeMillis();
    public static int fps = 0;
    public static int fpsFrames = 0;
    static int countdownStep = 0;
    static int countdownStart = 10;
    static int countdownFrames = 24;
    public static float countdownScale = 0.0F;
    public static boolean countdownDone = false;
    static int gridColumns = 8;
    static int gridRows = 8;
    /**
     * Values compared against mode. quitToMenu treats modeChallenge differently from every other
     * mode.
     */
    public static int modeSingle = 1;
    public static int modeChallenge = 2;
    public static RaceSession session = null;
    public static boolean effectsLoaded = false;
    public static boolean soundLoaded = false;
    static boolean vibrationOn = false;
    public static boolean flashActive = false;
    public static RGBColor flashColor = new RGBColor(255, 255, 255, 255);
    static float flashAlpha = 0.0F;
    static boolean fadingIn = false;
    static boolean fadingOut = false;
    public static boolean showTips = true;
    public static Long tipDuration = 1000L;
    static Long tipStartTime = 0L;
    public static Long tipShownTime = 0L;
    public static boolean firstRun = true;
    public static Long hintStartTime = 0L;
    public static Long hintDuration = 3000L;
    public static int hintX = 0;
    public static int hintY = 0;
    public static int hintType = 0;
    public static float shakeStrength = 0.4F;
    public static boolean shaking = false;
    static int shakeTicks = 0;
    static int shakeDirection = 0;
    static boolean shakeDone = false;
    static long shakeStartTime = 0L;
    public static int firstItemCount = 0;
    public static int secondItemCount = 0;
    public static int thirdItemCount = 0;
    static Long itemUseTime = 0L;
    public static boolean boostActive = false;
    public static boolean shieldActive = false;
    public static boolean missileActive = false;
    public static boolean magnetActive = false;
    public static boolean invincible = false;
    public static boolean stunned = false;
    public static boolean slowed = false;
    static Long boostStartTime = 0L;
    static int boostLevel = 0;
    static Long shieldStartTime = 0L;
    public static Long stunStartTime = -1L;
    static Long slowStartTime = 0L;
    static int slowLevel = 0;
    public static Long magnetStartTime = 0L;
    public static Long invincibleStartTime = 0L;
    static boolean timerRunning = false;
    public static Long timerStart = 0L;
    public static Long timerElapsed = 0L;
    static Long lapStartTime = 0L;
    public static Long blinkPeriod = 960L;
    static Long blinkOnTime = 200L;
    static float blinkAlpha = 0.0F;
    public static int blinkCount = 0;
    public static float needleAngle = 0.0F;
    static float needleTarget = 0.0F;
    public static boolean gameWon = false;
    public static boolean gameLost = false;
    public static boolean gameOver = false;
    public static boolean newRecord = false;
    public static int starCount = 0;
    public static boolean retryPressed = false;
    public static boolean nextPressed = false;
    public static int menuOffsetX = -5;
    public static int menuOffsetY = 35;
    public static int menuTop = 260;
    public static int menuRight = 570;
    public static int menuBottom = 385;
    public static boolean menuVisible = true;
    public static int pauseButtonX = 695;
    public static int pauseButtonY = 260;
    public static int mapX = 725;
    public static int mapY = 5;
    public static int mapSize = 180;
    public static int barLeft = 10;
    public static int barRight = 600;
    public static int barTop = 10;
    public static int barHeight = 25;
    public static int brakeButtonY = 365;
    public static int boostButtonX = 705;
    public static int boostButtonY = 365;
    public static final String[] speedFlowImages = {"car_speed_flow_front.png", "car_speed_flow_inner.png",
            "car_speed_flow_outer.png"};
    public static int resultPanelX = 0;
    public static int resultPanelY = -480;
    public static int rankPanelX = 0;
    public static int rankPanelY = -480;
    public static int rewardPanelX = 0;
    public static int rewardPanelY = -480;
    public static int buttonPanelX = 0;
    public static int buttonPanelY = -480;
    public static int panelFrame = 0;
    public static boolean panelsIn = false;
    public static boolean panelsOut = false;
    public static float panelSpeed = 0.045F;
    public static int rewardTick = 0;
    public static int rewardStep = 20;
    public static int rewardIndex = 0;
    public static float rotateSpeed = 0.025F;
    public static float rotateAccel = 0.001F;
    static boolean spinning = false;
    static float lightRed = 0.3F;
    static float lightGreen = 0.3F;
    static float lightBlue = 0.3F;
    static float lightIntensity = 0.8F;
    static float lightDirX = 0.0F;
    static float lightDirY = 0.0F;
    static float lightDirZ = 0.0F;
    public static boolean dialogOpen = false;
    public static boolean dialogClosing = false;
    static float pressScale = 0.6F;
    static float releaseScale = 0.5F;
    static float idleScale = 0.4F;
    static float hoverScale = 0.7F;
    static boolean leftButtonEnabled = true;
    static boolean rightButtonEnabled = true;
    static boolean boostButtonEnabled = true;
    static boolean brakeButtonEnabled = true;
    static int tipY = -370;
    public static int tipArrowX = 112;
    public static int tipArrowY = 382;
    public static boolean tipVisible = false;
    static int loadProgress = 87;
    static int loadTotal = 100;
    static int loadStep = -1;
    public static int loadedCount = 0;
    static float[] markerScales = {1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
    static float[] markerSpeeds = {8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F, 8.0F};
    public static List markerList = new ArrayList<>();
    public static int markerIndex = 0;
    public static float markerTimer = 0.0F;
    public static int rankX = 653;
    public static int rankY = 8;
    public static boolean rankChanged = false;
    public static List rankList = new ArrayList<>();
    public static int rankLimit = 10;
    public static int rankOld = 0;
    public static int rankNew = 0;
    public static int rankTick = 0;
    // Pairs of (time, offset)
    public static final float[][] swayCurve = {{0.0F, 0.0F}, {10.0F, 0.667F}, {30.0F, -0.667F}, {50.0F, 0.667F},
            {70.0F, -0.667F}, {90.0F, 0.667F}, {110.0F, -0.667F}, {130.0F, 0.667F}};
    public static boolean cameraFollow = false;
    public static boolean cameraLocked = false;
    public static boolean cameraShaking = false;
    public static Long cameraShakeStart = -1L;
    public static Long cameraShakeEnd = -1L;
    public static int cameraIndex = 0;
    public static boolean replayMode = false;
    public static int replayFrame = 0;
    public static int replayLength = 0;
    public static boolean guideShown = false;
    public static boolean guideDone = false;
    public static int guideStep = 0;
    public static int guidePage = 1;
    public static int guideTick = 0;
    public static boolean guideActive = false;
    protected static int dragStartX = 0;
    protected static int dragStartY = 0;
    protected static int dragEndX = 0;
    protected static int dragEndY = 0;
    protected static boolean dragging = false;
    protected static boolean dragLeft = false;
    protected static boolean dragRight = false;
    protected static int sliderX = 379;
    protected static int sliderY = 132;
    protected static int sliderValue = 0;
    static int boxX = 79;
    static int boxWidth = 268;
    static int boxHeight = 268;
    static int boxPadding = 8;
    static int boxLineHeight = 27;
    public static boolean revivePending = false;
    public static int reviveCount = 0;
    public static boolean startRequested = false;
    static boolean reviving = false;
    static boolean reviveDone = false;
    public static float tiltX = 0.0F;
    public static float tiltY = 0.0F;
    public static float tiltZ = 0.0F;
    public static float tiltBase = 0.0F;
    public static int stickCenterX = 160;
    public static int stickCenterY = 120;
    public static int stickRadius = 60;
    public static int stickAreaHeight = 480;
    public static int stickDeadZone = 100;
    public static int stickX = 0;
    public static int stickY = 0;
    public static int stickDx = 0;
    public static int stickDy = 0;
    public static int stickPointer = 0;
    public static int stickTicks = 0;
    public static boolean stickActive = false;
    public static boolean stickReleased = false;
    public static boolean stickLocked = false;
    public static int finishDistance = 280;
    public static SimpleVector cameraOrigin = null;
    public static int focusIndex = 0;
    static boolean focusChanged = false;
    static boolean focusLocked = false;
    static int focusFrom = -1;
    static int focusTo = -1;
    static int arrowY = 285;
    static boolean arrowVisible = false;
    static boolean arrowBlink = false;
    public static float[] popupSizes = {10.0F, 10.0F, 10.0F, 10.0F, 10.0F};
    public static float[] popupSteps = {0.1F, 0.1F, 0.1F, 0.1F, 0.1F};
    public static boolean[] popupVisible = {false, false, false, false, false};
    public static int[] popupTimers = {0, 0, 0, 0, 0};
    public static int popupIndex = 0;
    public static float popupAlpha = 0.6F;
    public static boolean popupActive = false;
    public static int[] rankSlotY = {-50, -50, -50, -50};
    public static int maxRankSlots = 3;
    public static int rankSlotIndex = 0;
    public static int rankSlotTick = 0;
    public static int rankSlotDelay = 0;
    public static float driftAngle = 0.0F;
    public static float driftSpeed = 0.0F;
    public static float driftTarget = 0.0F;
    public static float driftTime = 0.0F;
    public static float driftPower = 0.0F;
    public static float driftFriction = 0.5F;
    public static float driftGrip = 0.5F;
    public static float driftBonus = 0.0F;
    public static boolean[] soundFlags = {false, true};
    public static int sparkCount = 10;
    /**
     * Sized with a literal 10, while the arrays below use sparkCount. The two only agree while
     * sparkCount stays 10.
     */
    public static float[] sparkX = new float[10];
    public static float[] sparkY = new float[RaceScene.sparkCount];
    public static float[] sparkZ = new float[RaceScene.sparkCount];
    public static float[] sparkLife = new float[RaceScene.sparkCount];
    public static float[][] sparkData;
    public static boolean[] sparkActive;
    public static boolean bonusOpen;
    public static boolean bonusClosing;
    public static int bonusX;
    public static int bonusY;
    public static int giftX;
    public static int giftY;
    public static int shopX;
    public static int shopY;
    public static boolean shopPressed;
    public static int resumeX;
    public static int resumeY;
    public static boolean resumePressed;
    public static int restartX;
    public static int restartY;
    public static boolean restartPressed;
    public static int exitX;
    public static int exitY;
    public static boolean exitPressed;
    public static int soundX;
    public static int soundY;
    public static int confirmX;
    public static int confirmY;
    public static boolean confirmPressed;
    public static int closeX = 653;
    public static int closeY = 8;
    public static boolean closePressed;
    public static int slideY;
    public static int slideFrame;
    public static int slideLeft;
    public static int slideTop;
    public static int slideStep;
    public static Handler handler;
    public static float tickScale;
    public static Runnable tickRunnable;
    SimpleVector[] pathPoints;
    public Resources resources;
    public float[] speedTable;
    int lapIndex;
    public boolean ready;
    private Object3D[] wheels;
    Object3D[] props;
    Matrix combinedMatrix;
    public Long startTime;
    public Long endTime;
    Matrix xMatrix;
    Matrix yMatrix;
    Matrix zMatrix;
    float steerFactor = 0.5F;
    int maxGear = 9;
    public int gridIndex = 0;
    public int gridWidth = 8;
    public int gridHeight = 8;
    Thread worker = new Thread();
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    float scaleZ = 1.0F;
    float shiftX = 0.0F;
    float shiftY = 0.0F;
    public int touchCount = 0;
    public boolean touching = false;
    int lastTouchX = 0;
    int lastTouchY = 0;
    Object3D skybox = null;
    int speedBarX = 40;
    int speedBarY = 650;
    int speedBarHeight = 29;
    SimpleVector[] trackPoints = new SimpleVector[800];
    boolean trackLoaded = false;
    Polyline leftLine = null;
    Polyline rightLine = null;
    boolean debugDraw = false;
    int debugIndex = 0;
    int debugCount = 0;
    int stateDriving = 1;
    int stateFinished = 2;
    int labelX = 300;
    int labelY = 55;
    int timerX = 800;
    int timerY = 170;
    float timerAlpha = 0.0F;
    int lapDigit = 1;
    int lapTotalDigit = 1;
    int rankDigit = 1;
    int rankTotalDigit = 1;
    int minuteDigit = 1;
    int secondDigit = 1;
    int warnTicks = 0;
    boolean warnVisible = true;
    boolean warnBlink = false;
    long warnPeriod = 1000L;
    long warnStart = 0L;
    public int finishRank = 0;
    public static int continueX = 695;
    public static int continueY = 260;
    int flowFrame = 0;
    int flowStep = 1;
    public boolean[] flowLayers = {false, false, false};
    private float flowOffset = 0.0F;
    private boolean flowActive = false;
    boolean pivotRaised = false;
    boolean finishHandled = false;
    boolean chooseFinishPose = true;
    int finishPose = 0;
    int endTicks = 0;
    public float endTimer = 0.0F;
    boolean cheerPlayed = false;
    boolean hornPlayed = false;
    boolean confettiShown = false;
    boolean bannerShown = false;
    boolean scoreShown = false;
    boolean rewardShown = false;
    long cheerTime = 0L;
    long hornTime = 0L;
    int cheerRepeat = 5;
    int hornRepeat = 5;
    public int endCameraDistance = 160;
    public boolean endCameraMoving = false;
    public RoadModel road = null;
    private RoadSection roadSection = null;
    public ItemBox itemBox = null;
    /**
     * Seven rows of four floats each. Each row in aiCatchupProfiles holds the same four values.
     */
    float[][] aiSpeedProfiles = {{1.1F, 1.0F, -5.0F, 50.0F}, {1.04F, 0.98F, -10.0F, 30.0F}, {0.98F, 0.95F, -10.0F, 20.0F},
            {0.88F, 0.88F, -20.0F, 20.0F}, {0.8F, 0.72F, -20.0F, 20.0F}, {0.7F, 0.6F, -20.0F, 20.0F},
            {0.6F, 0.5F, -20.0F, 20.0F}};
    float[][] aiCatchupProfiles = {{1.2F, 0.7F, -5.0F, 1.0F}, {1.2F, 0.7F, -5.0F, 1.0F}, {1.2F, 0.7F, -5.0F, 1.0F},
            {1.2F, 0.7F, -5.0F, 1.0F}, {1.2F, 0.7F, -5.0F, 1.0F}, {1.2F, 0.7F, -5.0F, 1.0F}, {1.2F, 0.7F, -5.0F, 1.0F}};
    public SceneHost host;
	public static float lean;
	public static boolean finished;
	public static float fadeLevel;
	private static float fadeStep;
	public static SpeedProvider speedModel;
	public static int pendingAction = 0;
	public static int cooldown = 0;
	public static boolean frontWheelie = false;
	public static boolean brakeHeld = false;
	public static float playerSpeed = 0.0F;
	static int difficulty = 8;
	static int lastBackupRank = 8;
	public static int modeVersus = 2;
	public static PurchaseButton purchaseButton = null;
	public static ItemManager effectManager = null;
	public static boolean canShowHud = true;
	public static Long hintEndTime = 0L;
	public static int hintTimer = 0;
	public static int pendingHint = 0;
	static Long deadlineTime = 0L;
	public static Long finishTime = 0L;
	static boolean braking = false;
	public static boolean bombActive = false;
	public static boolean jumped = false;
	public static boolean gameActive = false;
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
	public int wheelieCounter = 0;
	public float friction = 0.0F;
	public TrailEffect record = null;
	private EffectLayer effectLayer = null;
	public SpeedEffect speedEffect = null;
	public static int levelCount;
	/**
	 * Reward icons are drawn at this y, with counts 55 px below and the bonus marker 30 px below.
	 */
	static int rewardY = 285;
	public static int bonusGold = 0;
	public static int bonusItem = 0;
	public static RewardData rewardList = null;
	static boolean hasTarget = false;
	static boolean hasGoldReward = false;
	static boolean hasItemReward = false;
	static int goldIndex = -1;
	static int itemIndex = -1;
	static int startX;
	public static int particleSlots = 10;
	public static float[][] starData = new float[particleSlots][];
	public static float[] particleOffsetB = new float[10];
	public static float[] particleArcB = new float[particleSlots];
	public static float[] particleOffsetA = new float[particleSlots];
	public static float[] particleArcA = new float[particleSlots];
	public static boolean[] slotsAvailable = new boolean[particleSlots];
	public static boolean sceneActive;
	private static float bgScale;
	public static VehicleConfig sceneConfig;
	public static String extraText;
	static boolean loadDone;
	static float zoomLevel;
	static int limitGoal;
	public static int raceIndex;
	public static boolean retryPending = false;
	public static float cameraStep = 1.0F;
	public static boolean paused = false;
	public static float frameScale = 0.0F;
	public static String pendingText = "";
	public static boolean bonusTarget1 = false;
	public static int bonusTarget = 0;
	public static int remainingSecs = 0;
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
	public static int bonusStars = 0;
	public static int bonusCoins = 0;
	public static int startTrack = 0;
	static MenuPanel menuPanel = new MenuPanel();
	public static boolean useTrialCar = false;
	public static boolean isPvpMode = false;
	public static int carIndex = 7;
	public static Object3D sdModel = null;
	static int npcLimit = 10;
	public static boolean raceRunning = false;
	static int baseCount = 8;
	static int lastRank = 8;
	public static int defaultCharacterId = 2;
	public static PurchaseButton buyButton = null;
	public static RGBColor colorWhite = new RGBColor(255, 255, 255, 255);
	public static boolean autoSteer = true;
	static Long boostEndTime = 0L;
	public static Long nextBoostTime = 0L;
	public static int hintKind = 0;
	static int tickCounter = 0;
	static long sceneStartTime = 0L;
	public static int freeTryLeft = 0;
	public static int pendingKills = 0;
	public static int boostCount = 0;
	static Long nextPriceTime = 0L;
	static int retryCount = 0;
	static Long countdownTime = 0L;
	public static Long lastShotTime = -1L;
	static Long nextSpawnTime = 0L;
	static int spawnedOffset = 0;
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
	public static boolean boostUsed = false;
	public static boolean needsInit = true;
	public static int baseY = 365;
	public static int spawnCount = 20;
	public static List extraObjects = new ArrayList<>();
	public static int panelOffset2 = -480;
	public static boolean panelClosing = false;
	static int slideOffset = -370;
	public static List landmines = new ArrayList<>();
	public static int cycleLength = 10;
	public static int collectedCount = 0;
	public static RoadGoldManager trackCamera = null;
	public static Long nextShotTime = -1L;
	public static Long volleyTime = -1L;
	public static int shotCount = 0;
	public static boolean settled = false;
	protected static int phase = 0;
	public static int cameraMode = 280;
	int spawnIndex;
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
	long lastTickTime = 0L;
	int leaderIndex = 0;
	int secondaryIndex = 1;
    public static boolean dirty = false;
    /**
     * Each row is {first placeAt argument, factor times track width}. Row 0 is the player's slot.
     */
    public static final float[][] slotTable =
    { {0, 0}, {10,0.667F}, {30,-0.667F}, {50,0.667F},
    {70,-0.667F}, {90,0.667F}, {110,-0.667F}, {130,0.667F} };
    float blend = 0.5F;
    public static int modeIndex;

    public static int stage = 0;
    public static int slideSpeed = 30;

    static int sceneId = 0;

    public static int boostX = 35;
    public static int boostY = 260;
    public static int buttonCX = 695;
    public static int buttonCY = 260;

    public static int cornerButtonX = 600;
    public static int cornerButtonY = 10;

    public static int accelValue = 0;

    public static int panelOffsetA = -480;
    public static int panelStateA = 0;
    public static int panelOffsetB = -480;
    public static int countdownState = 0;
    public static int panelOffsetC = -480;
    public static int panelStateC = 0;
    public static int panelOffsetD = -480;
    public static int panelStateD = 0;
    public static int liliangTick = 0;

    public static int panelX = 160;
    public static int dialogY = 120;
    public static int bodyHeight = 60;
    public static int dialogWidth = 480;

    public static int okButtonX = 0;
    public static int okButtonY = 0;
    public static int introCloseX = 0;
    public static int introCloseY = 0;

    public static boolean okPressed = false;

    private float blinkPhase = 0.0f;
    private boolean blinkReversed = false;
    public static boolean button1Down = false;
    public static boolean button2Down = false;
    public static boolean button3Down = false;
    public static boolean button4Down = false;
    public static boolean button5Down = false;
    public static Handler uiHandler;
    public static List prizeList = new ArrayList();
    public static boolean showLuxuryPackage = false;
    public static boolean inSettlement = false;
    protected static int buttonY3 = 379;
    protected static int buttonX3 = 132;

    private static Shape motoReward;
	public static boolean inputLocked;
	public int selectedSlot = 0;
	
	static private Shape callback;
	public static int rivalVisible = 100;
	public static boolean needsReset = false;
	public static boolean needsShow = false;
	public static boolean needsMessage = false;

    // HudPanel图片显示位置
    int hudX = 300, hudY = 55;
    float steerAngle = 0f;
	public static boolean wasRecorded = false;
	public static Long boostDuration = 1000l;
	public static int bottomX = 570;
	public static int bottomY = 385;
	public static boolean canPurchase = true;
	public static int buttonDX = 725;
	public static int buttonDY = 5;
    public static boolean fullView = false;
    /**
     * Compared with mode; career races with raceType 0 hand every touch to ShopScreen.
     */
    public static int modeCareer = 2;

    /**
     * Cleared on every touch before any routing, so no steer flag carries over from a previous
     * touch.
     */
    static boolean touchLeft = false;
    static boolean touchRight = false;
    public static int musicX = 180;
    public static int musicY = 10;
    public static int buttonX = 600;
    public static int buttonY = 10;

    public static int menuButtonX = 112;
    public static int menuButtonY = 382;
    public static boolean menuPressed = false;

    /**
     * Origin of the card grid. Cards are 123 wide and 136 tall, placed on a 128 by 134 pitch, five
     * per row in two rows.
     */
    static int cardStartX = 87;
    static int cardStartY = 100;
    /**
     * -1 means no card was hit. Otherwise it is a 0 to 9 index, row * 5 + column.
     */
    static int selectedCard = -1;
    /**
     * 0 shows the card grid, 5 the draw confirmation and 6 the outcome page. Only these values are
     * handled.
     */
    public static int pageIndex = 0;

    public static boolean endRequested = false;
    public static int itemType = 0;
    public static int payMode = 0;
    public static boolean menuOpen = false;
    public static int dialogMode = 0;
    public static boolean unlockPending = false;

    public static int action = 0;
    public static boolean gameMenu = false;

    public static int buttonX4 = 0;
    public static int buttonY4 = 0;
    public static int buyButtonX = 0;
    public static int buyButtonY = 0;
    public static int closeButtonX = 0;
    public static int closeButtonY = 0;
    public static boolean closePressed2 = false;
    public static boolean button3Hover = false;
    public static int musicBtnX;
    public static int musicBtnY;
    public static int musicBtnX2;
    public static int musicBtnY2;
    public static int vibrateBtnX;
    public static int vibrateBtnY;
    public static int sliderBtnX;
    public static int sliderBtnY;
    public static boolean homePressed;
    public static int exitBtnX;
    public static int exitBtnY;
    public static boolean hover2;
    public static int hoverX2;
    public static int hoverY2;
    public static boolean continuePressed;

    public static int buyX;
    public static int buyY;
    public static boolean buyPressed;
    public static int closeX2;
    public static int closeY2;
    public static boolean closeHeld;
    /**
     * Set to -480 whenever a slide-in panel is dismissed.
     */
    public static int panelSlide;
    /**
     * Posted on uiHandler with a 10 ms delay after a tutorial result returns to the menu, so
     * uiHandler must be set before those paths run.
     */
    public static Runnable hideTask;
	public static boolean introPlayed = false;
	public static int scoreY = 115;
	public static float nitroGauge = 0.0F;
	public static float pulseScale = 0.4F;
	public static boolean pulseGrowing = false;
	public static int hudTop = -5;
	public static int leftArrowX = 25;
	public static int rightArrowX = 705;
	public static int rightArrowY = 365;
	public static int bonusPoints = 0;
	int raceLaps = 1;
	// 当前任务信息
	public static RaceProgress levelInfo = null;
	// 任务完成标志
	public static boolean finished2 = false;
	// 限时竞速，剩余秒数
	public static int bonusTime = 0;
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

    /**
     * Starting at -480 puts the frame and buttons a full screen height above their resting place.
     * Only the frame, title image and buttons use offsetY; the backdrop and text do not.
     */
    public static int offsetY = -480;
		
		
		/**
		 * Set on the first pass of drawFrame so the settlement logic runs once. Nothing in this
		 * class clears it.
		 */
		static boolean finished3 = false;

		static boolean dialogVisible = false;
		/**
		 * Only read while dialogVisible is true: false shows the revenge dialog, true shows the
		 * quit confirmation.
		 */
		static boolean quitDialogMode = false;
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
	// ========== 星星 ==========
	/** 星星总数 */
	public static int killCount2;
	/** 完成后奖励星星数 */
	public static int bonusStars2;
	public static int extraStars;
	protected static int selectedRow = 0;
	public static boolean allReady = false;
	// ========== 胜利/失败状态 ==========
	static int resultType;
    
    /**
     * These ping-pong values are passed as the last argument of drawImageScaled for the four
     * stars. The buttons use that same argument for 0.9 when pressed. Each star has its own start
     * value and direction flag.
     */
    static float pulseAlpha1 = 0.6f;
    static float pulseAlpha2 = 0.5f;
    static float pulseAlpha3 = 0.4f;
    static float pulseAlpha4 = 0.7f;
    static boolean pulseUp1 = true;
    static boolean pulseUp2 = true;
    static boolean pulseUp3 = true;
    static boolean pulseUp4 = true;
    
    /**
     * This is the starting position of the button drawn after the switch, used until a mode 0 to 4
     * frame overwrites it.
     */
    public static int buttonX2 = 112 ;
    public static int buttonY2 = 382 ;
	/**
	 * 0--待机（卡片遮住）； 1--待机（选中卡片开始消失）
	 * 2--待机（选中卡片开始出现） 
	 * 3--领取（其余卡片开始消失）
	 * 4--领取（其余卡片开始出现）
	 * 5--领取（卡片显现在2*5的矩阵）
	 * 6--领取（勾勾显现）
	 */
	/** 缩放比例 */
	static float[] cardScales = { 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f };
	/**
	 * These are stamp scales per card, starting at 8x and shrinking to 1x.
	 */
	static float[] limits = { 8, 8, 8, 8, 8, 8, 8, 8, 8, 8 };
    public static float settleScale;
    
    public static int settleState;

    public static int voiceFrame = 0;

    public static float voiceOffset = 0;

    static boolean hasPending = false;



    /**
     * These animation values start at their first-frame state and this method only moves them
     * toward their end state. They must be back at these values before a new settlement is shown,
     * or it opens already finished.
     */
    public static float[] hp = {10F, 10F, 10F, 10F, 10F};

    public static float[] bonusScales = {0.1F, 0.1F, 0.1F,0.1F, 0.1F};

    public static boolean[] slotUsed = {false, false, false, false, false};

    public static int[] slotCount = {0, 0, 0, 0, 0};

    public static int blinkIndex = 0;

    public static float scaleDecay = 0.6F;

    public static int[] rowOffsets = {-50, -50, -50, -50};

    public static int rowSpeed = 3;

    public static int rowValueA = 0;

    public static int rowValueB = 0;

    public static int totalGold = 0;

	boolean active = true;
	
	public static boolean isFinished = false;
	public static float rotationRate =0.0f;
	public static VehicleConfig frames;
	public static int cycleIndex = 0;
	protected static int selectedCol = 0;
	protected static int pressCount = 0;
	protected static boolean pausedFlag = false;
	protected static boolean hidden = false;
	protected static int mode2 = 0;

	static int bgWidth = 268;
	static int bgHeight = 268;
	static int margin = 8;
	/**
	 * This works out to 30 - 510 = -480, the fully hidden position the slide starts from.
	 */
	public static int panelOffset = slideSpeed-510;
    public static long fpsWindowStart = System.currentTimeMillis();
    public static int frameCounter = 0;
    static int currentFps = 0;
    static int minFps = 10;
   static int maxFps = 24;
	public static boolean resourcesLoaded = false;

	
	Thread physicsThread = new Thread();
	int touchInterval = 40;
    
    int lastPhase = 0;
    boolean lapWarned = false;
    public boolean[] stepDone = {false, false,false};
    public Long frameStartTime;
    int frameCount2 = 0;
	public static List models = new ArrayList();
	float debugOffset = 0.5f;

	public static boolean pause = false;
	int fwd_right = 1;
	int right_fwd = 2;
	static boolean autoStepping = false;
	int steerState;
	public static int bombCount = 0;

    // The race clock: milliseconds raced since GO, pauses left out. The race's parts read it as
    // now, currentTime, gameTime, timeLeft, timerMs and playTime.
    private static long raceClock;
    public static long now;
    public static long currentTime;
    public static long gameTime;
    static long timeLeft;
    static long timerMs;
    static long playTime;
    /** Whole seconds raced, and the HUD timer's minutes, seconds and hundredths. */
    static int warmup;
    static int minutes;
    static int seconds;
    static int hundredths;
    /** The countdown's tick: -8 to -1 before GO, then the seconds of the current minute. */
    static int countdownTick = -8;
    static int minuteCount;
    static long nowMs;
    static long windowStartMs;
    static long windowElapsed;
    static int windowFrames;
    static int lastWindowFrames;
    static int minFrameDelta;
    static int maxFrameDelta;
    static long pauseStartTime = -1L;
    static long pausedTime;
    // Gravity steering and the player's tricks, read and set by the kart.
    public static float tilt;
    public static boolean sliding;
    public static float steerTarget;
    public static boolean trickEnabled;
    public static int trickDirection;
    // The kart's events: the rider's poses, launches, tips and effects.
    public static boolean inputEnabled = true;
    public static boolean stoneHit;
    public static boolean hugeStoneHit;
    public static boolean shadowHit;
    public static boolean superBoostActive;
    public static boolean hintPending;
    public static boolean lightningBonus;
    public static float sideSpeed = 0.5f;
    public static int launchCount;
    public static int totalLaunches;
    public static String tipImage = "";
    public static Long tipEndTime = 0L;
    public static boolean musicLoaded;
    public static int tutorialIndex;
    CarSpeedEffect carSpeedEffect;
    PropItemManager djItem;
    static boolean randomPending;
    static boolean collisionChecked;
    static boolean collisionResolved;
    static long pressTime;
    static long holdTime;
    static long releaseTime;
    static int pressX;
    static int pressY;
    static int pressState;

    static {
        // Builds sparkData as sparkCount rows of 7 floats, the same as new float[sparkCount][7].
        // It runs after sparkCount has been set to 10, so there are 10 rows.
        int[] dimensions = {sparkCount, 7};
        sparkData = (float[][]) Array.newInstance(float.class, dimensions);
        sparkActive = new boolean[sparkCount];
        bonusOpen = false;
        bonusClosing = false;
        musicBtnX = 255;
        musicBtnY = 190;
        musicBtnX2 = 533;
        musicBtnY2 = 190;
        vibrateBtnX = 255;
        vibrateBtnY = 270;
        shopPressed = false;
        sliderBtnX = 533;
        sliderBtnY = 270;
        resumePressed = false;
        exitBtnX = 162;
        exitBtnY = 352;
        restartPressed = false;
        hoverX2 = 336;
        hoverY2 = 352;
        exitPressed = false;
        continueX = 509;
        continueY = 352;
        buyX = 367;
        buyY = 324;
        confirmPressed = false;
        closeX2 = 642;
        closeY2 = 117;
        closePressed = false;
        slideY = -480;
        slideFrame = 0;
        slideLeft = 140;
        slideTop = 190;
        slideStep = 80;
        // The handler and ticker are created once per class load and shared by every scene.
        uiHandler = new RaceHandler();
        tickScale = 0.35F;
        hideTask = new RaceTicker();
    }

    /**
     * The context is stored in a static field, so the scene constructed last replaces it for all
     * code that reads RaceScene.context.
     */
    public RaceScene(Context context, SceneHost host) {
        RaceScene.context = context;
        this.host = host;
    }

    /**
     * Leaves the race. It reloads the current level's track by id, empties the 3D world, and picks
     * the next screen.
     */
    public static void leaveRace() {
        Settings.currentTrack = Settings.trackLoader.load(
                ((TrackInfo) Settings.tracks.get(GameConfig2.currentLevel.getTrackIndex())).getId());
        world.removeAll();
        SceneHost.setState(0);
        GamePayHelper.refresh();
        // Screen 35 is shown unless unlock 4 is held or the level number is a multiple of 14. For
        // example, levels 14 and 28 always go to screen 34, while level 15 goes to 35 without the
        // unlock. The current screen is saved first so screen 35 can return to it.
        if (!GamePayHelper.isUnlocked(4) && GameConfig2.currentLevel.getNumber() % 14 != 0) {
            GameConfig2.returnScreen = GameConfig2.currentScreen();
            GameConfig2.showScreen(35);
        } else {
            GameConfig2.showScreen(34);
        }
        // Menu music restarts at full volume on both channels.
        SoundPlayer.play("menu4.ogg");
        SoundPlayer.getMusicPlayer().setVolume(1.0f, 1.0f);
    }

    public static int getMode() {
        return mode;
    }

    public static int getGameMode() {
        return gameMode;
    }

    /**
     * Pausing only works from gameMode 1. Any other mode leaves the state unchanged.
     */
    public static void pause() {
        if (gameMode == 1) {
            gameMode = 5;
            // The first pause records when it began. A negative pauseStartTime means no pause is
            // being timed.
            if (pauseStartTime < 0) {
                pauseStartTime = System.currentTimeMillis();
            } else if (gameMode == 1 && pauseStartTime > 0) {
                pausedTime += System.currentTimeMillis() - pauseStartTime;
                pauseStartTime = -1;
            }
            // bonusOpen is set together with the pause, so the pause panel appears at the same
            // moment.
            gameMode = 5;
            bonusOpen = true;
        }
    }

    /**
     * Challenge mode returns to screen 24 for raceType 3 and to screen 23 for other types. All
     * other modes go to screen 6.
     */
    public static void quitToMenu() {
        if (mode == modeChallenge) {
            if (raceType == 3) {
                GameConfig2.showScreen(24);
            } else {
                GameConfig2.showScreen(23);
            }
        } else {
            GameConfig2.showScreen(6);
        }
        SoundPlayer.play("menu4.ogg");
        SoundPlayer.getMusicPlayer().setVolume(1.0f, 1.0f);
    }

    /**
     * Costs 500 gold and adds 10 of each of the three items. If the player cannot afford it, the
     * payment flow is started instead and nothing is added here.
     */
    public static void buyItemPack() {
        boolean dataReady = GameConfig2.canAfford(500);
        if (dataReady) {
            // The helper is refreshed before each change and once after the last item, so each add
            // starts from current data.
            GamePayHelper.refresh();
            GamePayHelper.addFirstItem(10);
            GamePayHelper.refresh();
            GamePayHelper.addSecondItem(10);
            GamePayHelper.refresh();
            GamePayHelper.addThirdItem(10);
            GamePayHelper.refresh();
            // Gold is deducted only after all three items have been added.
            GamePayHelper.addGold(-500);

            // The HUD counts are re-read from the item factory (slots 0, 1, 2) rather than being
            // increased locally, so they match the stored totals.
            firstItemCount = ItemFactory.getInstance().getCount(0);
            secondItemCount = ItemFactory.getInstance().getCount(1);
            thirdItemCount = ItemFactory.getInstance().getCount(2);

            // A successful purchase clears any pending start and puts the race back into gameMode
            // 1.
            startRequested = false;
            gameMode = 1;
            Analytics.logEvent("3", Analytics.channelId, "2900", "0");
        } else {
            PayManager.getInstance().payByAmount(500, PayResultHandler.getInstance(), 30);
        }
    }

    public static int getRaceType() {
        return raceType;
    }

    /**
     * Runs each frame after the finish. It eases the player's kart out of the turn, plays one
     * finish pose near focusIndex, and keeps every kart rolling and positioned on the ground
     * plane.
     */
    private void updateFinishScene() {
        // Default forward step for the player while a finish pose is playing. It is replaced with
        // 1.2 once the kart is outside the pose window.
        float step = 0.2f;
        // Roll and steer move toward 0 by at most 0.2 per call. For example, a steer of 0.5
        // becomes 0.3, then 0.1, then 0.
        playerCar.roll = MathUtil.approach(playerCar.roll, 0.0f, 0.2f);
        playerCar.steer = MathUtil.approach(playerCar.steer, 0.0f, 0.2f);
        // Only animation states 1, 8 and 9 are switched to a lean. Other animations are left
        // alone.
        if (playerCar.getAnimState() == 1 || playerCar.getAnimState() == 8 || playerCar.getAnimState() == 9) {
            // The 0.001 dead band keeps the current state once steer is almost zero. The speed is
            // kept positive, so a left lean uses -steer as its playback rate.
            if (playerCar.steer >= 1.0E-3f) {
                playerCar.getAnimator().setSpeed(playerCar.steer);
                playerCar.setAnimState(8);
            } else if (playerCar.steer <= -1.0E-3f) {
                playerCar.getAnimator().setSpeed(-playerCar.steer);
                playerCar.setAnimState(9);
            }
        }
        // One-time teardown. It stops the smoke and spark emitters and the track camera. Each
        // emitter may be absent, hence the null checks.
        if (!finishHandled) {
            finishHandled = true;
            if (playerCar.smokeLeft != null) {
                playerCar.smokeLeft.stop();
            }
            if (playerCar.smokeRight != null) {
                playerCar.smokeRight.stop();
            }
            if (playerCar.sparkLeft != null) {
                playerCar.sparkLeft.stop();
            }
            if (playerCar.sparkRight != null) {
                playerCar.sparkRight.stop();
            }
            if (trackCamera != null) {
                trackCamera.stop();
            }
            // The player kart is no longer marked as player-controlled from here on.
            playerCar.isPlayer = false;
        }

        // The center is read before advance(). The kart is then placed back at this x and z when
        // its transform is rebuilt below.
        SimpleVector tPos = playerCar.getTransformedCenter();
        tPos.distance(cameraOrigin);

        // The pose window is fewer than 8 track indices from focusIndex, and it applies only in
        // gameMode 3.
        if (Math.abs(playerCar.trackIndex - focusIndex) < 8 && gameMode == 3) {
            // The pose is picked at random once, 50/50 between 1 and 2. The call that picks it
            // does not apply it; the chosen pose starts on the next call.
            if (chooseFinishPose) {
                if (Math.random() < 0.5d) {
                    finishPose = 1;
                } else {
                    finishPose = 2;
                }
                chooseFinishPose = false;
            } else if (finishPose == 1) {
                // Pose 1 holds animation state 5 with playback speed 0. The state is set only if
                // it is not already 5, so the freeze is applied once.
                if (playerCar.getAnimState() != 5) {
                    playerCar.getAnimator().setSpeed(0.0f);
                    playerCar.setAnimState(5);
                }
            } else if (finishPose == 2) {
                playerCar.wheelie = true;
                // The pivot is raised (y +0.818..., z +1.65) only once. Without the pivotRaised
                // guard, the offset would build up every frame.
                if (!pivotRaised) {
                    pivotRaised = true;
                    SimpleVector pivot = playerCar.getRotationPivot();
                    pivot.y = (float) (pivot.y + 0.8181818181818182d);
                    pivot.z += 1.65f;
                    playerCar.setRotationPivot(pivot);
                }
            }
        } else {
            // Outside the window, or in any mode other than 3, the kart moves faster and the
            // wheelie and pose are cleared.
            step = 1.2f;
            playerCar.wheelie = false;
            finishPose = 0;
        }

        playerCar.advance(step, playerCar.lateralOffset);
        playerCar.applyWheelSpin();
        // Rotation and translation are cleared before rebuilding, so nothing from earlier frames
        // carries over. The 90° X turn comes before the heading turn around Y; changing this order
        // changes the final orientation.
        playerCar.getShadowRef().clearRotation();
        playerCar.getShadowRef().clearTranslation();
        playerCar.getShadowRef().rotateX(MathUtil.toRadians(90.0f));
        playerCar.getShadowRef().rotateY(MathUtil.toRadians(90.0f) + playerCar.renderYaw);
        // Height is fixed at 0.6, which keeps the kart on the ground plane whatever advance() did
        // to y.
        playerCar.getShadowRef().moveTo(tPos.x, 0.6f, tPos.z);
        playerCar.updateTransform();

        // AI karts always advance by 1.5 per call, regardless of the player's pose. aiCars must
        // not be null here.
        for (int i = 0; i < aiCars.length; i++) {
            Kart car = aiCars[i];
            car.advance(1.5f, car.lateralOffset);
            car.applyWheelSpin();
            SimpleVector aiPos = car.getTransformedCenter();
            aiPos.y = 0.6f;
            car.getShadowRef().clearRotation();
            car.getShadowRef().clearTranslation();
            car.getShadowRef().rotateX(MathUtil.toRadians(90.0f));
            // Unlike the player's kart, the AI rotation also includes wheelSpin.
            car.getShadowRef().rotateY(MathUtil.toRadians(90.0f) + car.wheelSpin + car.renderYaw);
            car.getShadowRef().placeAt(aiPos);
        }

        // Collisions are checked after every kart has been repositioned, so they use this frame's
        // placements.
        effectManager.checkCollisions();
    }
	
	/**
	 * This is one frame of the race: player motion, the stunt slow motion, opponent behaviour and
	 * effects, rank tracking and hints.
	 */
	private void updateRace() {
		if (finished) {
			// Variant 0 level 22 skips the crash update and moves the player with collision and
			// zero steering.
			if (Settings.variant != 0 || PlayersMode.level != 22) {
				playerCar.steer(bgScale);
				fadeLevel += 1.0F;
			}
		} else {
			playerCar.tilt = MathUtil.clamp(playerCar.tilt, 0.0F, 0.2F);
			playerCar.roll = MathUtil.clamp(playerCar.roll, -0.2F, 0.2F);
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
			SoundPlayer.play(SoundId.ENGINE, 1.0F, 0, 50L);
			
		} else {
			
			record.stop();
			
		}
		
		boolean active = MainActivity.active;
		
		if (Settings.variant == 0 && PlayersMode.level == 22) {
			
			playerCar.moveWithCollision(playerCar.getSpeed(), playerCar.lateralOffset);
			playerCar.steerAngle = 0.0F;
		} else {
			playerCar.move(playerCar.getSpeed(), 0.0F);
			
		}
		
		updateVehicle(playerCar);
		updatePlayerAnimation();
		playerCar.updateTransform();
		
		if (raceStartTime > 0L) {
			// After the finish, speed falls by the acceleration each frame down to 0.6, except
			// during a jump. Before nextCheckTime the speed is left unchanged.
			if (playerCar.finished || playerCar.nextCheckTime > now) {
				if (playerCar.finished && playerCar.getSpeed() > 0.6
						&& !playerCar.jumping) {
					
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
		playerCar.getShadowRef().rotateY(-playerCar.renderYaw);
		MathUtil.clamp(shadowY, playerCar.trackDirection.y - 0.3F, 0.5F);
		
		if (cooldown > 0) {
			cooldown--;
			
		}
		
		if (playerCar.pendingDrift == 1 || playerCar.pendingDrift == 2) {
			if (!frontWheelie && !brakeHeld) {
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
						aiCars[i].getSkidEffect().setEndTime(2000L + now);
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
						aiCars[i].getSkidEffect().setEndTime(2000L + now);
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
					aiCars[i].getFlashEffect().setEndTime(now + 1000L);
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
			
			aiCars[i].moveWithCollision(aiCars[i].getSpeed(), aiCars[i].lateralOffset);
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
			} else if (gameMode != 1 && kart.getState() == 5) {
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
		
		buyButton.update();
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
		lastBackupRank = difficulty = baseCount = ImageDrawer.rankOf(playerCar.getDistanceInt(), compareList);
		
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

		if (carSpeedEffect != null) {
			carSpeedEffect.update(0.01F);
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
	
	/**
	 * This is called once per frame. The first call after hasTarget is cleared merges bonusGold
	 * and bonusItem into rewardList in place and fixes the layout. Clearing hasTarget again would
	 * add the bonuses a second time to the same list.
	 */
	private static void drawRewardPanel() {
		int j;
		// First call: merge the bonus gold and parts into the reward list and lay out the slots
		if (!hasTarget) {
			hasGoldReward = false;
			hasItemReward = false;
			goldIndex = -1;
			itemIndex = -1;
			panelProgress = 0.01f;
			// If several entries share a type, the index of the last one is kept, and only that
			// entry receives the bonus.
			for (int i = 0; i < rewardList.getRewards().size(); i++) {
				if (((RewardItem) rewardList.getRewards().get(i)).getType() ==
						3) {
					hasGoldReward = true;
					goldIndex = i;
				}
				if (((RewardItem) rewardList.getRewards().get(i)).getType() ==
						6) {
					hasItemReward = true;
					itemIndex = i;
				}
			}
			// Bonus gold is added onto an existing type 3 entry if there is one. Otherwise it is
			// appended as a new entry, which adds one slot to the row.
			if (bonusGold > 0) 
				if (hasGoldReward) {
					((RewardItem) rewardList.getRewards().get(goldIndex)).setCount(((RewardItem) rewardList.getRewards().get(goldIndex)).getCount() +
							bonusGold);
				} else {
					RewardItem tempItem = new RewardItem();
					tempItem.setType(
							3);
					tempItem.setCount(bonusGold);
					rewardList.getRewards().add(tempItem);
				}
			if (bonusItem > 0) 
				if (hasItemReward) {
					((RewardItem) rewardList.getRewards().get(itemIndex)).setCount(((RewardItem) rewardList.getRewards().get(itemIndex)).getCount() +
							bonusItem);
				} else {
					RewardItem tempItem = new RewardItem();
					tempItem.setType(
							6);
					tempItem.setCount(bonusItem);
					rewardList.getRewards().add(tempItem);
				}
			// Progress slots and layout cover regular and bonus rewards together. The regular
			// rewards come first, so bonus entry j sits at index and column rewards.size() + j.
			itemCount = rewardList.getRewards().size() +
					rewardList.getBonusRewards().size();
			if (itemCount != 0) {
				// The 500 px row is split evenly across all entries, and each 90 px icon is
				// centred in its cell from x = 150. With 4 entries the spacing is 125 and startX
				// is (125 - 90) / 2 + 150 = 167. With 6 entries the spacing is 83, and integer
				// division gives startX = -7 / 2 + 150 = 147.
				itemSpacing = 500 /
						itemCount;
				startX = (itemSpacing -
						90) /
						2 +
						150;
				itemProgress = new float[itemCount];
				for (j = 0; j < itemCount; j++) 
					itemProgress[j] = 0.01f;
			}
			hasTarget = true;
		}
		// With no rewards at all, not even the header is drawn.
		if (itemCount != 0) {
			if (panelProgress < 1.0f) 
				panelProgress += 0.05f;
			else 
				panelProgress = 1.0f;
			ImageDrawer.drawImageAnimated(frameBuffer, "jiesuan_ziti_huodejiangli.png", 321, 222, 0, 0, 255, false, null, panelProgress);
			// Entries only start appearing once the header animation has reached exactly 1.0f.
			if (panelProgress == 1.0f) {
				// Each item fades in only after the previous one has finished
				for (j = 0; j < rewardList.getRewards().size(); j++) {
					if (j == 0) {
						// Progress starts at 0.01 and grows by 0.05 per call, then is clamped to
						// exactly 1.0f. The clamp matters because the next entry only starts once
						// this one compares equal to 1.0f.
						if (itemProgress[j] < 1.0f) 
							itemProgress[j] += 0.05f;
						else 
							itemProgress[j] = 1.0f;
					} else if (itemProgress[j -
						1] ==
								1.0f) if (itemProgress[j] < 1.0f) itemProgress[j] += 0.05f;
						else 
							itemProgress[j] = 1.0f;
					// An entry whose type or subtype matches no case draws nothing, but its slot
					// and progress chain still advance.
					switch (((RewardItem) rewardList.getRewards().get(j)).getType()) 
					{
					case 1:
						ImageDrawer.drawImageAnimated(frameBuffer, "jiesuan_jiangli_lantu.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						// The count is drawn 20 px right of and 55 px below the icon, at half the
						// icon's progress value.
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 3:
						ImageDrawer.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 4:
						ImageDrawer.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 6:
						ImageDrawer.drawImageAnimated(frameBuffer, "car_qiandao_lingjian.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 8:
						ImageDrawer.drawImageAnimated(frameBuffer, "jiesuan_jiangli_menpiao.png", startX +
								itemSpacing *
								j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
						break;
					case 9:
						switch (((RewardItem) rewardList.getRewards().get(j)).getSubType()) {
						case 0:
							ImageDrawer.drawImageAnimated(frameBuffer, "car_daoju_paodan.png", startX +
									itemSpacing *
									j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
							ImageDrawer.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
							break;
						case 1:
							ImageDrawer.drawImageAnimated(frameBuffer, "bisai_gongji.png", startX +
									itemSpacing *
									j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
							ImageDrawer.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
							break;
						case 2:
							ImageDrawer.drawImageAnimated(frameBuffer, "car_daoju_chongci.png", startX +
									itemSpacing *
									j, rewardY, 0, 0, 255, false, null, itemProgress[j]);
							ImageDrawer.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[j] / 2.0f);
							break;
						default:
							break;
						}
						break;
					}

				}
				// Bonus entries continue the same chain after the regular ones. They use progress
				// indices rewards.size() + j, so the first bonus waits for the last regular reward
				// to finish.
				for (j = 0; j < rewardList.getBonusRewards().size(); j++) {
					if (rewardList.getRewards().size() +
							j == 0) {
						if (itemProgress[rewardList.getRewards().size() +
								j] < 1.0f) itemProgress[rewardList.getRewards().size() +
								j] += 0.05f;
						else 
							itemProgress[rewardList.getRewards().size() +
									j] = 1.0f;
					} else if (itemProgress[rewardList.getRewards().size() +
						j -
						1] ==
								1.0f) if (itemProgress[rewardList.getRewards().size() +
									j] < 1.0f) itemProgress[rewardList.getRewards().size() +
									j] += 0.05f;
						else 
							itemProgress[rewardList.getRewards().size() +
									j] = 1.0f;
					switch (((RewardItem) rewardList.getBonusRewards().get(j)).getType()) 
					{
					case 1:
						ImageDrawer.drawImageAnimated(frameBuffer, "jiesuan_jiangli_lantu.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 3:
						ImageDrawer.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_jinbi.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 4:
						ImageDrawer.drawImageAnimated(frameBuffer, "car_jiesuan_shengli_jiangli_zuanshi.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 6:
						ImageDrawer.drawImageAnimated(frameBuffer, "car_qiandao_lingjian.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 8:
						ImageDrawer.drawImageAnimated(frameBuffer, "jiesuan_jiangli_menpiao.png", startX +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
										j)]);
						ImageDrawer.drawNumber(frameBuffer, "x" +
								((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
								itemSpacing *
								j +
								rewardList.getRewards().size() *
								itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
										j)] / 2.0f);
						break;
					case 9:
						switch (((RewardItem) rewardList.getBonusRewards().get(j)).getSubType()) {
						case 0:
							ImageDrawer.drawImageAnimated(frameBuffer, "car_daoju_paodan.png", startX +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
											j)]);
							ImageDrawer.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
											j)] / 2.0f);
							break;
						case 1:
							ImageDrawer.drawImageAnimated(frameBuffer, "bisai_gongji.png", startX +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
											j)]);
							ImageDrawer.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
											j)] / 2.0f);
							break;
						case 2:
							ImageDrawer.drawImageAnimated(frameBuffer, "car_daoju_chongci.png", startX +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
											j)]);
							ImageDrawer.drawNumber(frameBuffer, "x" +
									((RewardItem) rewardList.getBonusRewards().get(j)).getCount(), startX + 20 +
									itemSpacing *
									j +
									rewardList.getRewards().size() *
									itemSpacing, rewardY + 55, 0, 0, "car_tongyong_shuzi_", 10, itemProgress[(rewardList.getRewards().size() +
											j)] / 2.0f);
							break;
						default:
							break;
						}
						break;
					}
					// Bonus entries get an extra overlay 30 px below the icon row, fading with the
					// same progress as the entry.
					ImageDrawer.drawImageAnimated(frameBuffer, "jiesuan_jiangli_ewai.png", startX +
							itemSpacing *
							j +
							rewardList.getRewards().size() *
							itemSpacing, rewardY +
							30, 0, 0, 255, false, null, itemProgress[(rewardList.getRewards().size() +
									j)]);
				}
			}
		}
	}
	
	/**
	 * Any slot whose slotsAvailable flag is true is refilled with a fresh random star on each
	 * call. starData and slotsAvailable must both be allocated with at least particleSlots entries
	 * before the first call.
	 */
	private static void updateStarEffects() {
		for (int i = 0; i < particleSlots; ++i) {
			if (slotsAvailable[i]) {
				float[][] stars = starData;
				// x, y, image number, scale, direction, fade height, delay
				float[] star = new float[7];
				// Spawn area: x is from 328 to 467 and y is from 100 to 149.
				star[0] = (int) (Math.random() * 140.0) + 328;
				star[1] = (int) (Math.random() * 50.0) + 100;
				double image = Math.random();
				if (image < 0.33000001311302185)
					star[2] = 1.0f;
				else if (image >= 0.33000001311302185 && image < 0.66000002622604370) {
					star[2] = 2.0f;
				} else {
					star[2] = 3.0f;
				}
				// Scale runs from 0.3 to 1.0, so the drawn star is about 13 to 44 px square.
				star[3] = (float) Math.random() * 0.7f + 0.3f;
				if (Math.random() < 0.50) {
					star[4] = 1.0f;
				} else {
					star[4] = 2.0f;
				}
				// Fade height runs from 160 to 309, and a star never draws at or below it.
				star[5] = (float) (Math.random() * 150.0) + 160.0f;
				// The delay is counted down once per call, and the star only moves and draws after
				// it drops below 10. A star can therefore sit unseen for up to about 90 calls.
				star[6] = (float) (Math.random() * 100.0);
				stars[i] = star;
				particleOffsetA[i] = 0.0f;
				particleOffsetB[i] = 0.0f;
				slotsAvailable[i] = false;
			}
		}
		for (int i = 0; i < particleSlots; ++i) {
			if (!slotsAvailable[i]) {
				starData[i][6] = starData[i][6] - 1.0f;
				if (starData[i][6] < 10.0f) {
					particleOffsetA[i] += 5.0f;
					// Both arcs are the same parabola, mirrored for the two directions. At offset
					// 0 the arc is 100*100*80/10000 - 80 = 0, at offset 100 it is -80 (the top, 80
					// px up), and at offset 200 it is back to 0. Past that it keeps growing, so
					// the star falls until the fade test below frees its slot.
					particleArcA[i] = (particleOffsetA[i] - 100.0f) * (particleOffsetA[i] - 100.0f) * 80.0f / 10000.0f - 80.0f;
					particleOffsetB[i] -= 5.0f;
					particleArcB[i] = (particleOffsetB[i] + 100.0f) * (particleOffsetB[i] + 100.0f) * 80.0f / 10000.0f - 80.0f;
					// A star is drawn only while its current y stays below its fade height, and
					// its slot is freed as soon as it passes. Alpha is 10 * (1 - y / fadeHeight),
					// truncated to an int. For example, y = 120 with a fade height of 200 gives
					// alpha 4.
					if (starData[i][1] + particleArcA[i] < starData[i][5]) {
						float fade = 1.0f - (starData[i][1] + particleArcA[i]) / starData[i][5];
						// Direction 1 moves right along arc A; any other value moves left along
						// arc B.
						if (starData[i][4] == 1.0f) {
							ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_texiao_star" + (int) starData[i][2] + ".png", (int) (starData[i][0] + particleOffsetA[i]), (int) (starData[i][1] + particleArcA[i]), (int) (44.0f * starData[i][3]), (int) (44.0f * starData[i][3]), (int) (fade * 10.0f), false, null);
						}
						else {
							ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_texiao_star" + (int) starData[i][2] + ".png", (int) (starData[i][0] + particleOffsetB[i]), (int) (starData[i][1] + particleArcB[i]), (int) (44.0f * starData[i][3]), (int) (44.0f * starData[i][3]), (int) (fade * 10.0f), false, null);
						}
					}
					else 
						slotsAvailable[i] = true;
				}
			}
		}
	}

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
					clearLinks(aiCars[i]);
					aiCars[i] = null;
				}
			}
			System.gc();
		}
		if (Settings.channel == 1) {
			Analytics.logEvent("4", Analytics.restartEventModeOne, "", "0");
		} else if (Settings.channel == 0) {
			Analytics.logEvent("4", Analytics.restartEventModeZero, "", "0");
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
		// A new race counts down and settles afresh.
		countdownTick = -8;
		minuteCount = 0;
		nowMs = windowStartMs = System.currentTimeMillis();
		raceClock = 0L;
		now = currentTime = gameTime = timeLeft = timerMs = playTime = 0L;
		raceStartTime = 0L;
		panelOffset = slideSpeed - 510;
		finished3 = false;
		lapWarned = false;
		finishHandled = false;
		chooseFinishPose = true;
		pivotRaised = false;
		finishPose = 0;
		aiEnabled = false;
		weaponsEnabled = false;
		catchUp = false;
		Settings.resultShown = false;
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
				GameConfig.setStartTime(0L);
				GameConfig.setBonusType(0);
				GameConfig.setEndTime(0L);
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
				lapCount = BattleSettings.getValues().get(2);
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
				GameConfig.setStartTime(0L);
				GameConfig.setBonusType(0);
				GameConfig.setEndTime(0L);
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
			sceneConfig = Settings.sceneConfigs.selectKeyframe(stage);
		} else {
			if (GameConfig2.playMode == 2) {
				int stage = MathUtil.randomInt(0, 3);
				sceneConfig = Settings.currentScene = Settings.sceneConfigs
						.selectKeyframe(stage);
			} else {
				sceneConfig = Settings.currentScene = Settings.sceneConfigs
						.selectKeyframe(GameConfig2.currentLevel.getStage());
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
		if (!havez) {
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
				.loadPathParts(
						"models/sd/sd"
								+ sceneConfig.getStage() + "/changjing",
						sceneConfig.delays[sceneConfig.getStage()]);

		trackModel = sceneParts[0];
		ImageDrawer.mark("cjAll");

		VehicleModels.attachParts(trackModel, sceneConfig.getStage(), sceneParts);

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
			clearLinks(playerCar);

		playerCar = null;

		if (mode == modeSingle) {
			// A trial car always uses car model 7 in place of the selected one.
			if (useTrialCar) {
				Analytics.logEvent("2", Analytics.trialCarEvent, "", "0");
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
		record = new TrailEffect(extraObjects, playerCar);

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

		effectManager.addTrigger(playerCar);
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

			playerCar.setBoostInterval(60000L);
			playerCar.setShieldInterval(60000L);
			playerCar.setItemInterval(30000L);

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
			playerCar.setBoostInterval(30000L);
			playerCar.setShieldInterval(25000L);
			playerCar.setItemInterval(2L);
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
				clearLinks(aiCars[i]);

			if (mode == defaultCharacterId) {

				if (raceType == 3) {
					aiCars[i] = VehicleModels.getInstance()
							.createSimpleCar(i, world);
					// These intervals are far above the 30000 to 60000 used for the player, so
					// opponents here get timed boosts, shields and items far less often than the
					// player does.
					aiCars[i].setBoostInterval(1000000000000L);
					aiCars[i].setShieldInterval(1000000000000L);
					aiCars[i].setItemInterval(1000000000000L);

					// npcMaxSpeeds and npcAccelerations are read by opponent index and need at
					// least carIndex entries.
					float maxSpeed = (float) ((Double) GameConfig2.npcMaxSpeeds
							.get(i)).doubleValue();
					aiCars[i].setMaxSpeed(maxSpeed);
					float acceleration = (float) ((Double) GameConfig2.npcAccelerations.get(i)).doubleValue();
					aiCars[i].setAcceleration(acceleration);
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

					aiCars[i].setBoostInterval(999999000L);
					aiCars[i].setShieldInterval(4000000000L);
					aiCars[i].setItemInterval(15000L);

					float maxSpeed = (float) battleResult
							.getMaxSpeed();
					aiCars[i].setMaxSpeed(maxSpeed);
					float acceleration = (float) battleResult
							.getAcceleration();
					System.out.println("npc.accspeedd" + acceleration);
					aiCars[i].setAcceleration(acceleration);
					float grip = (float) battleResult
							.getGrip();
					aiCars[i].setGrip(grip);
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
				aiCars[i].setBoostInterval(1000000000000L);
				aiCars[i].setShieldInterval(1000000000000L);
				aiCars[i].setItemInterval(1000000000000L);
			}

			effectManager.addTrigger(aiCars[i]);

			if (mode == modeSingle) {
				float maxSpeed = (float) ((Double) GameConfig2.npcMaxSpeeds
						.get(i)).doubleValue();
				aiCars[i].setMaxSpeed(maxSpeed);
				float acceleration = (float) ((Double) GameConfig2.npcAccelerations.get(i)).doubleValue();
				aiCars[i].setAcceleration(acceleration);
				aiCars[i].setBaseAcceleration(acceleration);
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
					aiCars[i].setDifficulty(GameConfig2.currentLevel.getDifficulty() * 5);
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
				Analytics.log("speed", "" + aiCars[i].getMaxSpeed());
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
		Analytics.log("quan", "0.0");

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
			int slot = BattleSettings.getValues().get(1);
			BattleSettings.getInstance();
			effectManager.spawnItems(slot, BattleSettings.getValues().get(5).intValue());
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
		// The race's rewards are filled in when it is settled.
		rewardList = new RewardData(false, false);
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
			Analytics.log("npcSpeed",
					(aiCars[i].getBaseSpeed() + "--" + aiCars[i]
							.getMaxSpeed() + "--" + aiCars[i].getSpeedLimit()));
		}
		Analytics.log("playerSpeed", (playerCar.getBaseSpeed() + "--" + playerCar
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

    private static void releaseModels()
    {
        int i;
        // Rear and front wheel arrays must be at least as long as bodyModels.
        for (i = 0; i < VehicleModels.getInstance().bodyModels.length; i++)
        {
            VehicleModels.getInstance().bodyModels[i].clearObject();
            VehicleModels.getInstance().rearWheelModels[i].clearObject();
            VehicleModels.getInstance().frontWheelModels[i].clearObject();
        }
        VehicleModels.getInstance().bodyModels = null;
        VehicleModels.getInstance().rearWheelModels = null;
        VehicleModels.getInstance().frontWheelModels = null;
        VehicleModels.getInstance().motoMan.clearObject();
        VehicleModels.getInstance().motoMan = null;
        VehicleModels.getInstance().turntable.clearObject();
        VehicleModels.getInstance().turntable = null;
        VehicleModels.getInstance().getDriftMark().clearObject();
        VehicleModels.getInstance().releaseDriftMark(null);
        for (i = 0; i < VehicleModels.getInstance().getItems().length; i++)
        {
            VehicleModels.getInstance().getItems()[i].clearObject();
        }
        VehicleModels.getInstance().releaseItems(null);
        VehicleModels.getInstance().shadowPlane.clearObject();
        VehicleModels.getInstance().shadowPlane = null;
        VehicleModels.speedBoostModel.clearObject();
        VehicleModels.speedBoostModel = null;
    }

    private static void updatePositions()
    {
        playerCar.reset();
        playerCar.placeAt(slotTable[0][0], ( (playerCar.track.halfWidth *
                                              slotTable[0][1])), 0.0F);
	for (int i = 0; i < aiCars.length; i++) {
	    aiCars[i].reset();
	    if (Settings.startLayout == 0) {
	        // the first four AI cars start from fixed spots further ahead
	        switch (i) {
		case 0:
		    aiCars[i].placeAt(800.0F,
				      playerCar.track.halfWidth * 0.0F, 0.0F);
		    break;
		case 1:
		    aiCars[i].placeAt(2430.0F,
				      playerCar.track.halfWidth * 0.65F, 0.0F);
		    break;
		case 2:
		    aiCars[i].placeAt(2430.0F,
				      playerCar.track.halfWidth * -0.65F, 0.0F);
		    break;
		case 3:
		    aiCars[i].placeAt(2430.0F,
				      playerCar.track.halfWidth * 0.0F, 0.0F);
		    break;
		default:
		    // From AI index 4 on, rows restart at 1 (i = 4 reads row 1), so indices up to 10 fit.
		    aiCars[i].placeAt(slotTable[i + 1 - 4][0],
				      playerCar.track.halfWidth *slotTable[i + 1 - 4][1],
				      0.0F);
		    break;
		}
	    } else
	        aiCars[i].placeAt(slotTable[i+1][0],
	        		(playerCar.track.halfWidth * slotTable[i+1][1]), 0.0F);
	    if ((raceType == 1) || (raceType == 3)) {
		aiCars[i].resetAi();
		aiCars[i].move(aiCars[i].startDistance, aiCars[i].startLane);
	    }
	}
        SimpleVector pos = playerCar.track.get(0).position;
        carModel.clearRotation();
        carModel.clearTranslation();
        carModel.rotateY( (float) ( Math.PI / 2
                                   - playerCar.track.get(0).angle + Math.PI));
        carModel.translate(pos.x, pos.y - 0.8F, pos.z);
        // Refreshes the camera target for the new start position.
        recordResult();
     }

    /**
     * The modulo wraps past the last node: with 300 nodes, index 280 gives node 30. nodeCount must
     * not be zero.
     */
    private static void recordResult()
    {
        // camera looks at the track node 50 steps ahead of the player
        focusIndex =
                (playerCar.trackIndex + 50 +
                 playerCar.track.nodeCount) %
                playerCar.track.nodeCount;
        TrackNode node = playerCar.track.get(focusIndex);
        cameraOrigin = node.toWorld(0, - 10.0F);
        cameraOrigin.set(cameraOrigin.x, cameraOrigin.y - 3.0F,
                         cameraOrigin.z);
    }

    private float computeDistance(int gm, int npcID, int npcStanding)
    {
        // target speed of an AI car, derived from the player's speed
        float rate;
        float[][] raceArray;
        // Table row is abs(npcID - 6), so npcID 0 reads row 6 and npcID 6 reads row 0. Column 0 is
        // for the car at leaderIndex and column 1 for the rest.
        if (raceType == 2)
        {
            raceArray = aiCatchupProfiles;
        }
        else
        {
            raceArray = aiSpeedProfiles;
        }
        if (gm == leaderIndex)
        {
            rate =
        	raceArray[
                          Math.
                          abs(npcID -
                              6)][0];
        }
        else
        {
            rate =
        	raceArray[
                          Math.
                          abs(npcID -
                              6)][1];
        }

        // Columns 2 and 3 set the car's grades as a side effect of every call.
        aiCars[npcID].setSpeedGrade(
                (int) raceArray[
                        Math.
                        abs(npcID -
                            6)][2]);
        aiCars[npcID].setHandlingGrade(
                (int) raceArray[
                        Math.
                        abs(npcID -
                            6)][3]);
        float _rate;
        if (gm == leaderIndex)
        {
            // Leader bonus is 0.8 minus the player's relative lead in base scale, quartered and
            // clamped to 0..0.2. Equal scales give 0.8 / 4 = 0.2, and a player 40% larger gives
            // (0.8 - 0.4) / 4 = 0.1.
            _rate = (0.8F -
                            ((playerCar.getBaseScale() -
                              aiCars[
                              npcID].getBaseScale()) /
                             aiCars[
                             npcID].getBaseScale())) / 4.0F;
            if (_rate < 0F)
            {
                _rate = 0F;
            }
            else if (_rate > (5F / 25F))
            {
                _rate = (5F / 25F);
            }
            rate = (_rate + rate) *
                   playerCar.getBaseScale();
            // The leader is never given less than its own base scale.
            if (rate > aiCars[npcID].getBaseScale())
            {
                _rate = rate;
            }
            else
            {
                _rate = aiCars[npcID].getBaseScale();
            }
        }
        else
        {
            _rate = rate * playerCar.getBaseScale();
            // Other cars are capped at their own base scale. A NaN product also falls back to it.
            if (!(_rate < aiCars[npcID].getBaseScale()))
            {
                _rate = aiCars[npcID].getBaseScale();
            }
        }
        return _rate;
    }

    /**
     * Runs once per frame and both advances and draws the overlays. The slide-out checks run
     * first, so a panel that finishes leaving switches popupState before the draw switch reads it
     * in the same frame.
     */
    private void updateAnimations() {
        // A panel state of -1 slides the panel off screen, then advances the popup state.
        if (panelStateA == -1) {
            // Slide-out moves up by slideSpeed per frame. With 30, a panel at 0 passes -480 after
            // 16 frames and is settled on the 17th.
            if (panelOffsetA > -480) {
                panelOffsetA -= slideSpeed;
            } else {
                gameMode = 1;
                GameConfig2.guideStep = 21;
                // Resetting the offset and state here lets the panel slide in from the top again
                // the next time its popup is shown.
                panelOffsetA = -480;
                panelStateA = 0;
            }
        }

        // countdownState drives panel B exactly as panelStateA drives panel A, with -1 meaning
        // slide out.
        if (countdownState == -1) {
            if (panelOffsetB > -480) {
                panelOffsetB -= slideSpeed;
            } else {
                GameConfig2.guideStep = 23;
                panelOffsetB = -480;
                countdownState = 0;
            }
        }

        if (panelStateC == -1) {
            if (panelOffsetC > -480) {
                panelOffsetC -= slideSpeed;
            } else {
                // This branch runs once, because the panel state is cleared below in the same
                // branch. So the sound, the effect and bombActive fire a single time per close.
                gameMode = 1;
                SoundPlayer.play(SoundId.boost);
                playerCar.triggerEffect(playerCar.getStepCount(), playerCar.getLapTotal());
                bombActive = true;
                GameConfig2.guideStep = 25;
                panelOffsetC = -480;
                panelStateC = 0;
            }
        }

        if (panelStateD == -1) {
            if (panelOffsetD > -480) {
                panelOffsetD -= slideSpeed;
            } else {
                gameMode = 1;
                // Sets nextPriceTime to 1000 ahead of the current gameTime, at the moment panel D
                // has fully left.
                nextPriceTime = gameTime + 1000L;
                playerCar.getAnimator().setSpeed(0f);
                playerCar.setState(12);
                GameConfig2.guideStep = 27;
                panelOffsetD = -480;
                panelStateD = 0;
            }
        }

        // In screen mode 0, the even popup states 20, 22, 24 and 26 show a panel. When that panel
        // slides out, the matching odd state is set: 21, 23, 25 or 27.
        if (Settings.gameType == 0) {
            switch (GameConfig2.guideStep) {
                case 20:
                    gameMode = 5;
                    // Slide-in is skipped while the panel is sliding out, so the two movements
                    // never cancel each other.
                    if (panelStateA != -1) {
                        if (panelOffsetA < 0) {
                            panelOffsetA += slideSpeed;
                        } else {
                            // Snaps to exactly 0 when the panel reaches or passes it. The text
                            // below is drawn only at exactly 0. With a slideSpeed that does not
                            // divide 480, for example 50, the offset reaches 20 for one frame and
                            // is then clamped.
                            panelOffsetA = 0;
                        }
                    }
                    // blinkPhase swings between about 0 and 10 and is passed to drawFileBlink as
                    // an int. At 0.3 per frame it takes 34 frames to pass 10. The phase and
                    // direction are shared by every popup case, so switching popups carries the
                    // phase over.
                    if (!blinkReversed) {
                        blinkPhase += 0.3f;
                        if (blinkPhase > 10) {
                            blinkReversed = true;
                        }
                    } else {
                        blinkPhase -= 0.3f;
                        if (blinkPhase < 0) {
                            blinkReversed = false;
                        }
                    }
                    // Dialog layout is rewritten every frame while popup 20 is shown. The button
                    // and close positions computed below depend on these values.
                    panelX = 100;
                    dialogY = 40;
                    bodyHeight = 285;
                    dialogWidth = 590;
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 8, false, null);
                    // Three-part frame: a 51 px top, a body of bodyHeight and a 51 px bottom. With
                    // the values above, the bottom starts at 40 + 51 + 285 = 376.
                    ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY + panelOffsetA, dialogWidth, 51, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX, dialogY + 51 + panelOffsetA, dialogWidth, bodyHeight, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight + panelOffsetA, dialogWidth, 51, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_chucitiyan_kuang.jpg", 118, panelOffsetA + 99, 557, 265, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_tishikuang1.png", 120, panelOffsetA + 100, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_tishikuang2.png", 152, panelOffsetA + 251, 0, 0, 255, false, null);
                    // Text coordinates do not include panelOffsetA, so the text is drawn only once
                    // the panel is at rest. Drawn earlier, it would stay still while the frame
                    // moves.
                    if (panelOffsetA == 0) {
                        TextDrawer.drawText(frameBuffer, "点击屏幕下方的左右键来驾驶赛车", 170, 172);
                        TextDrawer.drawText(frameBuffer, "您也可以在界面上方", 200, 262);
                        TextDrawer.drawText(frameBuffer, "调整操作方式", 200, 300);
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv1.png", 450, panelOffsetA + 103, 0, 0, 255, false, null);
                    // The stored button positions are the resting ones, with no panel offset. For
                    // example, okButtonY = 40 + 285 + 51 + 5 = 381, introCloseX = 100 + 590 - 30 = 660
                    // and introCloseY = 45. The draw calls add panelOffsetA themselves.
                    okButtonX = 342;
                    okButtonY = dialogY + bodyHeight + 51 + 5;
                    introCloseX = panelX + dialogWidth - 30;
                    introCloseY = dialogY + 5;
                    // While okPressed is set, the OK button is drawn at 0.9 scale.
                    if (okPressed) {
                        ImageDrawer.drawFileScaled(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY + panelOffsetA, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawFile(frameBuffer, "car_tongyongtanchuang_button_queding.png", okButtonX, okButtonY + panelOffsetA, 0, 0, 255, false, null);
                    }
                    // rewardMode picks which image sits in the corner button slot. It slides with
                    // the panel.
                    if (Settings.edition == 0) {
                        ImageDrawer.drawFile(frameBuffer, "car_bisai_button_chuping.png", cornerButtonX, cornerButtonY + panelOffsetA, 0, 0, 255, false, null);
                    } else {
                        ImageDrawer.drawFile(frameBuffer, "car_libao_jinbi.png", cornerButtonX, cornerButtonY + panelOffsetA, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawFileBlink(frameBuffer, "car_jiaoxue_zantingtishi.png", 670, panelOffsetA + 30, 0, 0, (int) blinkPhase, false, null);
                    break;
                case 22:
                    if (countdownState != -1) {
                        if (panelOffsetB < 0) {
                            panelOffsetB += slideSpeed;
                        } else {
                            panelOffsetB = 0;
                        }
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, panelOffsetB + 65, 426, 92, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv2.png", 476, panelOffsetB + 17, 131, 138, 255, false, null);
                    if (panelOffsetB == 0) {
                        TextDrawer.drawText(frameBuffer, "侧面贴近对手", 231, 69, -256, 20.0f);
                        TextDrawer.drawText(frameBuffer, "将自动攻击", 231, 112);
                    }
                    break;
                case 24:
                    if (panelStateC != -1) {
                        if (panelOffsetC < 0) {
                            panelOffsetC += slideSpeed;
                        } else {
                            panelOffsetC = 0;
                        }
                    }
                    // Decremented once per frame for as long as popup 24 is shown.
                    accelValue--;
                    if (!blinkReversed) {
                        // Steps by 0.5 here, so passing 10 takes 21 frames instead of 34.
                        blinkPhase += 0.5f;
                        if (blinkPhase > 10) {
                            blinkReversed = true;
                        }
                    } else {
                        blinkPhase -= 0.5f;
                        if (blinkPhase < 0) {
                            blinkReversed = false;
                        }
                    }
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, panelOffsetC + 65, 426, 92, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_ziti_2.png", 231, panelOffsetC + 52, 120, 40, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv2.png", 476, panelOffsetC + 17, 131, 138, 255, false, null);
                    if (panelOffsetC == 0) {
                        TextDrawer.drawText(frameBuffer, "点击按钮，", 231, 100);
                        TextDrawer.drawText(frameBuffer, "短时间大幅度提升车速", 231, 120);
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_yuan2.png", boostX - 25, boostY - 40, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_chongci.png", boostX, boostY, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_kuang.png", boostX + 47, boostY + 55, 0, 0, 255, false, null);
                    // Moves the count 5 px left per extra digit: one digit at +58, two at +53,
                    // three or more at +48. A negative count takes the first branch.
                    if (boostCount < 10) {
                        ImageDrawer.drawNumber(frameBuffer, "" + boostCount, boostX + 58, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (boostCount >= 10 && boostCount < 100) {
                        ImageDrawer.drawNumber(frameBuffer, "" + boostCount, boostX + 53, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (boostCount >= 100) {
                        ImageDrawer.drawNumber(frameBuffer, "" + boostCount, boostX + 48, boostY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    }
                    ImageDrawer.drawFileBlink(frameBuffer, "car_jiaoxue_tishi_3.png", 22, 364, 0, 0, (int) blinkPhase, false, null);
                    break;
                case 26:
                    if (panelStateD != -1) {
                        if (panelOffsetD < 0) {
                            panelOffsetD += slideSpeed;
                        } else {
                            panelOffsetD = 0;
                        }
                    }
                    // Decremented once per frame for as long as popup 26 is shown.
                    accelValue--;
                    if (!blinkReversed) {
                        blinkPhase += 0.5f;
                        if (blinkPhase > 10) {
                            blinkReversed = true;
                        }
                    } else {
                        blinkPhase -= 0.5f;
                        if (blinkPhase < 0) {
                            blinkReversed = false;
                        }
                    }
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, panelOffsetD + 65, 426, 92, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_ziti_2.png", 231, panelOffsetD + 52, 120, 40, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_jiaoxue_meinv2.png", 476, panelOffsetD + 17, 131, 138, 255, false, null);
                    if (panelOffsetD == 0) {
                        TextDrawer.drawText(frameBuffer, "点击按钮，", 231, 100);
                        TextDrawer.drawText(frameBuffer, "发射火箭弹！", 231, 120);
                    }
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_yuan1.png", buttonCX - 25, buttonCY - 40, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_paodan.png", buttonCX, buttonCY, 0, 0, 255, false, null);
                    ImageDrawer.drawFile(frameBuffer, "car_daoju_kuang.png", buttonCX + 47, buttonCY + 55, 0, 0, 255, false, null);
                    if (freeTryLeft < 10) {
                        ImageDrawer.drawNumber(frameBuffer, "" + freeTryLeft, buttonCX + 58, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (freeTryLeft >= 10 && freeTryLeft < 100) {
                        ImageDrawer.drawNumber(frameBuffer, "" + freeTryLeft, buttonCX + 53, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    } else if (freeTryLeft >= 100) {
                        ImageDrawer.drawNumber(frameBuffer, "" + freeTryLeft, buttonCX + 48, buttonCY + 54, 0, 0, "car_tongyong_shuzi_", 10, 0.5f);
                    }
                    ImageDrawer.drawFileBlink(frameBuffer, "car_jiaoxue_tishi_2.png", 658, 155, 0, 0, (int) blinkPhase, false, null);
                    break;
            }
        } else if (Settings.gameType == 1) {
            // In screen mode 1, the header images are drawn unless gameMode is 2 or 3.
            if (gameMode != 2 && gameMode != 3) {
                if (sceneId == 34) {
                    // Intro over 99 frames. "liliang" moves from y = -20 to y = 4 (tick / 4 - 20),
                    // and the other image moves from x = 798 to x = 602. At tick 100 the scene
                    // switches to 35, which draws both at their resting positions of 5 and 600.
                    // liliangTick is not reset here.
                    if (++liliangTick < 100) {
                        ImageDrawer.drawImage(frameBuffer, "liliang", 80, liliangTick / 4 - 20, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "zhilixing_ye", 800 - liliangTick * 2, 150, 200, 42, 255, false, null);
                    } else {
                        sceneId = 35;
                    }
                } else if (sceneId > 34) {
                    ImageDrawer.drawImage(frameBuffer, "liliang", 80, 5, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "zhilixing_ye", 600, 150, 200, 42, 255, false, null);
                }
                if (sceneId >= 318) {
                    ImageDrawer.drawNumber(frameBuffer, "5", 755, 320, "game_quan_num", 12);
                }
            }
            switch (sceneId) {
                case 32:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    break;
                case 33:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "xiangkeback", 140, 70, 0, 0, 255, false, null);
                    break;
                case 36:
                    // Integer division in whole seconds, so "> 1" needs at least 2000 ms. At 1999
                    // ms the dialog is not drawn yet.
                    elapsedSeconds = (int) ((System.currentTimeMillis() - sceneStartTime) / 1000);
                    if (elapsedSeconds > 1) {
                        gameMode = 5;
                        ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    }
                    break;
                case 37:
                    // Shows this dialog after 500 ms, compared directly in milliseconds.
                    if (System.currentTimeMillis() - sceneStartTime > 500) {
                        gameMode = 5;
                        ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
                        ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    }
                    break;
                case 38:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "shandainyujing_bg", 100, 100, 0, 0, 255, false, null);
                    // Visible for the part of each wall-clock second above 500 ms, which gives
                    // about a half-second blink.
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
                    }
                    break;
                case 39:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "tsh_shandianyujing", 250, 350, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
                    }
                    break;
                case 315:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 125, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jianying", 50, 60, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 415, 300, 0, 0, 255, false, null);
                    break;
                case 316:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    break;
                case 317:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 50, 197, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawNumber(frameBuffer, "5", 755, 320, "game_quan_num", 12);
                    break;
            }
        }
        // The popup overlay is drawn after the scene-mode layers, so it appears on top of them.
        if (GameConfig2.popupOpen && GameConfig2.popupOpen) {
            switch (GameConfig2.popupType) {
                case 6:
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
                    break;
                case 8:
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 122, 195, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 412, 335, 0, 0, 255, false, null);
                    break;
                case 10:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_red0", 6, 262, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_red", 6, 262, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_shandian", 22, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "zuanshi_duihuan", 28, 317, 20, 20, 255, false, null);
                    // Reads the count from the item manager every frame, so the number shown
                    // follows changes while the popup is open.
                    ImageDrawer.drawNumber(frameBuffer, "" + ItemFactory.getInstance().getCount(1), 48, 316, "game_quan_num", 12);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang0", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g1", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawNumber(frameBuffer, "" + boostCount, 740, 328, "game_quan_num", 12);
                    break;
                case 11:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 6, 162, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 6, 162, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_fanhudun", 15, 170, 0, 0, 255, false, null);
                    break;
                case 17:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 18: {
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    FrameBuffer fb = frameBuffer;
                    StringBuilder sb = new StringBuilder();
                    // DataManager is refreshed before the selected shop entry is read, every frame
                    // this popup is shown. When no entry is selected, the number shown is 0.
                    DataManager.getInstance().refresh();
                    ShopEntry selectedShop = ShopManager.getInstance().getSelected();
                    ImageDrawer.drawNumber(fb, sb.append(selectedShop == null ? 0 : selectedShop.getAmount()).toString(), 50, 171, "show2_num", 10);
                    ImageDrawer.drawImage(frameBuffer, "jiasu_back_text", 582, 35, 192, 52, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_yindao_back", 235, 20, 256, 53, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_yindao_back", 530, 140, 256, 30, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_yindao_back", 130, 210, 256, 80, 255, false, null);
                    break;
                }
                case 19:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 215, 190, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 505, 330, 0, 0, 255, false, null);
                    // Keeps RaceHud.defenseOffset at 0 for every frame this popup stays open.
                    RaceHud.defenseOffset = 0;
                    break;
                case 20:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 190, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 330, 0, 0, 255, false, null);
                    // Keeps RaceHud.defenseOffset at 0 for every frame this popup stays open.
                    RaceHud.defenseOffset = 0;
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
                    // pvp_fy_bg2 is shifted horizontally by fyOffset. The two background pieces
                    // stay fixed.
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg2", fyOffset + 290, 172, 0, 0, 255, false, null);
                    break;
                case 21: {
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 110, 227, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 6, 272, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 6, 272, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang9", 6, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_fanhudun", 15, 280, 0, 0, 255, false, null);
                    // The texture is read only for its size, to center the hand hint on the icon
                    // drawn at (15, 280).
                    Texture tex = ImageDrawer.textureManager.getTexture("jineng_fanhudun");
                    // Animated hand hint centered on the shield skill icon
                    ImageDrawer.drawImage(frameBuffer, "shoushi_" + (System.currentTimeMillis() / 200) % 3, tex.getWidth() / 2 + 15 - 15, tex.getHeight() / 2 + 280 - 15, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg0", 300, 179, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg1", 372, 179, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "pvp_fy_bg2", fyOffset + 290, 172, 0, 0, 255, false, null);
                    break;
                }
                case 22:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 23:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 25:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    break;
                case 28:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    // The speed label index is boostLevel / 3 + 1. Levels 0–2 show game_speed_1,
                    // levels 3–5 show game_speed_2, and level 9 shows game_speed_4.
                    ImageDrawer.drawImage(frameBuffer, "game_speed_" + (playerCar.getBoostLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
                    // Ten bar segments, 18 px apart from x = 315. Segment i is lit when boostLevel
                    // > i, so level 4 lights the first four and any level of 10 or more lights all
                    // ten.
                    for (int i = 0; i < 10; i++) {
                        String left = playerCar.getBoostLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
                        ImageDrawer.drawImage(frameBuffer, left, i * 18 + 315, 420, 0, 0, 255, false, null);
                    }
                    break;
                case 29:
                    ImageDrawer.drawFile(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_bg", 185, 160, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "duihua_jixu", 475, 300, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g2", 691, 272, 0, 0, 255, false, null);
                    if (System.currentTimeMillis() % 1000 > 500) {
                        ImageDrawer.drawImage(frameBuffer, "jineng_kuang_g22", 691, 272, 0, 0, 255, false, null);
                    }
                    ImageDrawer.drawImage(frameBuffer, "jineng_kuang9", 691, 272, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "jineng_chongci", 700, 280, 0, 0, 255, false, null);
                    ImageDrawer.drawImage(frameBuffer, "game_speed_" + (playerCar.getBoostLevel() / 3 + 1), 250, 410, 0, 0, 255, false, null);
                    for (int i = 0; i < 10; i++) {
                        String left = playerCar.getBoostLevel() > i ? "game_speed_biao_2" : "game_speed_biao_1";
                        ImageDrawer.drawImage(frameBuffer, left, i * 18 + 315, 420, 0, 0, 255, false, null);
                    }
                    break;
            }
        }
    }



    /**
     * Logs the task id, then forwards the increment to GamePayHelper.
     */
    public static void uploadTask(int taskID, int addNum) {
        System.out.println(taskID + "TaskID");
        GamePayHelper.getInstance().submitTask(taskID, addNum);
    }



    /**
     * Draws the result-screen buttons for the current state. buttonX3 is static and is rewritten
     * on every call, so after a draw it holds the left x of the layout just drawn. Three-button
     * rows start at 132 and use offsets +203 (middle) and +407 (right), giving x = 132, 335 and
     * 539. Single-button rows sit at 322. A pressed button is drawn at 0.9 scale, except the
     * luxury package, which swaps its texture.
     */
    protected static void drawButtons(int buttonType) {

        // Any buttonType other than 0 shows only the return-hall button, in the single slot.
        if (buttonType == 0) {

            if (inSettlement) {


                // In settlement, a raceMode other than 1 also shows only the return-hall button at
                // 322.
                if (GameConfig2.raceMode == 1) {
                    buttonX3 = 132;

                    if (button1Down) { //Return to hall button
                        ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                    }

                    if (Settings.gameType == 0) {

                        // In playMode 0 the continue button appears only on stage 27; on other
                        // stages only return-hall is shown.
                        if (GameConfig2.guideStep == 27) {  //Continue button
                            if (button2Down) {
                                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                            }


                        }

                    } else {
                        if (gameMode == 3) {

                            // Arena 99 gets no next-stage button.
                            if (GameConfig2.currentLevel.getId() != 99) {
                                if (button2Down) { //Next stage button
                                    ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_xiayiguan.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                                } else {
                                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_xiayiguan.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                                }
                            }


                        } else {

                            // The luxury package is drawn before the change/modify button, so that
                            // button is painted over it where the two overlap.
                            if (showLuxuryPackage) {
                                if (button5Down) { //Luxury gift package button
                                    ImageDrawer.drawTexture(frameBuffer, "luxury_package2_lite", buttonX3 + 222, buttonY3, 0, 0, 255, false, null);
                                } else {
                                    ImageDrawer.drawTexture(frameBuffer, "luxury_package_lite", buttonX3 + 222, buttonY3, 0, 0, 255, false, null);
                                }
                            }

                            // playerCar must be non-null here. When a higher-level car exists, the
                            // change-car button and its hint replace the modify button in the
                            // middle slot.
                            if (ShopCatalog.getInstance().getBestCar().getLevel() > playerCar.level) { //Change car button with its hint
                                if (button4Down) {
                                    ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                                } else {
                                    ImageDrawer.drawImage(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                                }

                                // The hint sits 70 px left of and 50 px below the middle button.
                                ImageDrawer.drawImage(frameBuffer, "jiesuan_genghuan_tishi.png", buttonX3 + 203 - 70, buttonY3 + 50, 0, 0, 255, false, null);
                            } else {
                                if (button4Down) {
                                    ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                                } else {
                                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                                }
                            }

                            if (button3Down) { //Play again button
                                ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                            }
                        }


                    }


                } else {
                    buttonX3 = 322;

                    if (button1Down) { //Return to hall button
                        ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                    }
                }


            } else {


                if (Settings.gameType == 0) {

                    buttonX3 = 132;

                    if (button1Down) { //Return to hall button
                        ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                    }

                    if (button2Down) { //Continue button
                        ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                    } else {
                        ImageDrawer.drawImage(frameBuffer, "jiesuan_button_jixu.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                    }


                } else {

                    // gameMode 3 outside settlement shows a single continue button in the centre
                    // slot, driven by button1Down rather than button2Down.
                    if (gameMode == 3) {

                        buttonX3 = 322;


                        if (button1Down) { //Continue button
                            ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_jixu.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "jiesuan_button_jixu.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                        }


                    } else {

                        buttonX3 = 132;

                        if (button1Down) { //Return to hall button
                            ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
                        }


                        if (ShopCatalog.getInstance().getBestCar().getLevel() > playerCar.level) { //Change car button with its hint
                            if (button4Down) {
                                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "jiesuan_button_change.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                            }

                            ImageDrawer.drawImage(frameBuffer, "jiesuan_genghuan_tishi.png", buttonX3 + 203 - 70, buttonY3 + 50, 0, 0, 255, false, null);
                        } else {
                            if (button4Down) {
                                ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null, 0.9f);
                            } else {
                                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_gaizhuang.png", buttonX3 + 203, buttonY3, 0, 0, 255, false, null);
                            }
                        }

                        if (button3Down) { //Play again button
                            ImageDrawer.drawImageScaled(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null, 0.9f);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "car_jiesuan_button_zailaiyici.png", buttonX3 + 407, buttonY3, 0, 0, 255, false, null);
                        }
                    }

                }


            }


        } else {
            buttonX3 = 322;

            if (button1Down) { //Return to hall button
                ImageDrawer.drawImageScaled(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null, 0.9f);
            } else {
                ImageDrawer.drawImage(frameBuffer, "car_button_return_hall.png", buttonX3, buttonY3, 0, 0, 255, false, null);
            }
        }
    }

    private static void drawPrize(int colNum, int drawX, int drawY, float dpi) {

        // colNum must be a valid index into prizeList, and the entry must be a LotteryPrize, or
        // this throws.
        LotteryPrize lotPrize = (LotteryPrize) prizeList.get(colNum);
        // Types other than 3, 4, 5, 6, 8 and 9 draw nothing.
        switch (lotPrize.getType()) {

            case 3: //Coin

                ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_jinbi2.png", drawX - 28, drawY, 0, 0, 255, false, null, 0.8f * dpi);

                // Coin values of 10000 or more are shown in units of 10000 with a "w" suffix.
                // Integer division truncates, so 25000 shows "x2w" and 9999 shows "x9999".
                if (lotPrize.getValue() >= 10000) {
                    ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue() / 10000 + "w", drawX + 8, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                } else {
                    ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 8, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                }

                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti2.png", drawX + 4, drawY + 90, 0, 0, 255, false, null, dpi);

                break;


            case 4:  //Gem

                ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_zuanshi2.png", drawX - 15, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 18, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti3.png", drawX + 4, drawY + 90, 0, 0, 255, false, null, dpi);

                break;


            case 6:  //Parts

                ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_lingjian2.png", drawX - 6, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti4.png", drawX + 4, drawY + 90, 0, 0, 255, false, null, dpi);

                break;


            case 9:  //Prop

                // Prop types outside 0..2 draw nothing.
                switch (lotPrize.getPropType()) {
                    case 0:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_goumai_daojv2.png", drawX, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                        ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti7.png", drawX - 2, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 1:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_goumai_daojv3.png", drawX - 8, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                        ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti15.png", drawX - 8, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 2:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_goumai_daojv1.png", drawX, drawY, 0, 0, 255, false, null, 0.8f * dpi);
                        ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti5.png", drawX + 6, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;


                    default:
                        break;
                }

                break;
            case 5:  //Car, the value is the car id
                // Only car ids 2 to 10 have artwork; any other id leaves the cell empty. Car icons
                // are drawn at full dpi scale, not the 0.8 used for the other icons.
                switch (lotPrize.getValue()) {
                    case 2:

                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che8.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti11.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;

                    case 3:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_qiandao_lingmoche.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti11.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 4:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che2.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti12.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);

                        break;
                    case 5:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che5.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti13.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 6:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che1.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti8.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 7:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che3.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti16.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 8:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che7.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti17.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);

                        break;
                    case 9:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che6.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);
                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti9.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    case 10:
                        ImageDrawer.drawImageScaled(frameBuffer, "car_duobao_che4.png", drawX - 5, drawY, 0, 0, 255, false, null, 1 * dpi);

                        ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti14.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);


                        break;
                    default:
                        break;
                }

                break;
            case 8: //PVE bounty token

                // The bounty icon is scaled 1.5x and shifted right and down to match the size of
                // the other icons.
                ImageDrawer.drawImageScaled(frameBuffer, "car_PVE_shangjinling_tubiao.png", drawX + 20, drawY + 10, 0, 0, 255, false, null, 1.5f * dpi);
                ImageDrawer.drawNumberString(frameBuffer, "x" + lotPrize.getValue(), drawX + 20, drawY + 60, "car_choujiang_shuzi_", 15, dpi);
                ImageDrawer.drawImageScaled(frameBuffer, "car_choujiang_ziti10.png", drawX, drawY + 90, 0, 0, 255, false, null, dpi);
                break;

        }
    }

    /**
     * Reports a finished race: task progress first, then analytics, then a UI message, then the
     * result submission. Expects uiHandler and GameConfig2.currentLevel to be set before it is called.
     */
    protected static void uploadSettlement(int star, int score, boolean greatVictory) {

        Random EarNum = new Random();
        // nextInt(4) yields 0..3, so task 113 always gets 5 to 8 added, e.g. 2 + 5 = 7.
        int Ear = EarNum.nextInt(4) + 5;


        uploadTask(113, Ear);

        uploadTask(101, 1);

        // A score of zero or below skips task 102.
        if (score > 0) {

            uploadTask(102, 1);

        }

        if (greatVictory) {

            uploadTask(103, 1);

            // Only raceMode 1 and 0 are tracked; any other mode sends no victory event.
            if (GameConfig2.raceMode == 1) {
                Analytics.logEvent("4", Analytics.victoryEvent, GameConfig2.currentLevel.getId() + "", "0");

            } else if (GameConfig2.raceMode == 0) {

                Analytics.logEvent("4", Analytics.victoryEvent, "practise", "0");
            }

        }


        System.out.println("开始pve上传  结算！");
        uiHandler.sendEmptyMessage(4);


        // Arena 401 uses the challenge submission and never goes through submitResult, so
        // greatVictory and stageIndex are not sent for it.
        if (GameConfig2.currentLevel.getId() != 401) {


            // The score event needs a positive score here, but the 401 branch below sends it
            // unconditionally.
            if (score > 0) {

                Analytics.logEvent("4", Analytics.scoreEvent, GameConfig2.currentLevel.getId() + "", "0");

            }

            GamePayHelper.getInstance().submitResult(score, greatVictory, false, GameConfig2.stageIndex);
            Settings.progress = GamePayHelper.getProgress();

        } else {


            GamePayHelper.getInstance().submitChallengeResult(score, false, 30);

            Analytics.logEvent("4", Analytics.scoreEvent, GameConfig2.currentLevel.getId() + "", "0");


            if (GameConfig2.rewardEnabled) {

                // rewardText must be non-null; an empty text means no reward is granted.
                if (!GameConfig2.rewardText.equals("")) {

                    // The reward id is an offset from RewardConfig.baseRewardId, and the same id
                    // is used both to grant and to look up the shop item.
                    int id = RewardConfig.baseRewardId + GameConfig2.rewardOffset;

                    GamePayHelper.getInstance().grantReward(id, GameConfig2.rewardCount);

                    Shop shop = Shop.getInstance();
                    motoReward = shop.getItem(id);
                    callback = motoReward;


                    // The lookup may find nothing; motoReward is then null and the settlement
                    // draws no KO reward.
                    if (motoReward != null) {
                        System.out.println("motoBhreward.getdes" + motoReward.toString());
                    }
                }
            }


        }


    }

    public static void setResultData(BattleResult result) {
        battleResult = result;
    }
	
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
		if (c.getPrevKart().getVisibility()) {
			c.getPrevKart().animate(0.2f ,1,1);
		} else if (c.getNextKart().getVisibility()) {
			c.getNextKart().animate(0.2f ,1,1);
		}
		if (c.getGuard().getVisibility()) {
			if (c.getGuard().getEndTime() <= currentTime) {
				c.getGuard().setVisibility(false);
			} else {
				if (c.getFlashKart().getVisibility()) {
				} else {
					c.limitSpeed(c.getScaleA() * 0.2f);
				}
				// 旋转贴图动画
				c.getGuard().setTexture("car_bomb" + System.currentTimeMillis()/ 90 % 7);
			}
		}
		// A negative end time means no flash is pending, so this expiry branch is skipped.
		if (c.getFlashKart().getEndTime() <= currentTime && c.getFlashKart().getEndTime() >= 0) {
			if (c.isHurt()) {
				c.setSpeed(c.getScaleA());
				c.setEffectF(playerCar.getEffectF());
				c.getFlashKart().setVisibility(false);
				c.setHurt(false);
				if (c.getListener() != null) {
					c.getListener().play();
				}
				if(!c.jumping){
					// Copies the values of the first keyframe into a new array, so later writes to
					// targetQuat do not alter keyframes. This is skipped while jumping.
					playerCar.targetQuat = new float[] { playerCar.keyframes[0][0], playerCar.keyframes[0][1], playerCar.keyframes[0][2], playerCar.keyframes[0][3]};
				}
			}
			if(bombActive){
				bombActive = false;
				if(!c.jumping){
					playerCar.targetQuat = new float[] { playerCar.keyframes[0][0], playerCar.keyframes[0][1], playerCar.keyframes[0][2], playerCar.keyframes[0][3]};
				}
			}
			if(boostUsed){
				boostUsed = false;
				if(!c.jumping){
					playerCar.targetQuat = new float[] { playerCar.keyframes[0][0], playerCar.keyframes[0][1], playerCar.keyframes[0][2], playerCar.keyframes[0][3]};
				}
			}
			c.getShadowKart().finished = true;
		} else {
			if (c.isHurt()) {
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
					&& c.getParentKart().getVisibility()) {
			} else {
				c.getRival().chase(c.getRival().chaseDirection, c.chaseTarget);
				if (c.getRival().getEndTime() <= currentTime) {
					c.getRival().setVelocity(0);
					c.getRival().setVisibility(false);
					c.getRival().moveTo(0, -50, 0);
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
							aiCars[rivalVisible].stateTimer = 100;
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
								aiCars[rivalVisible].stateTimer = 100;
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
					c.getGuardKart().moveTo(0, -50, 0);
					rivalVisible = 100;
					hitCount3++;

                    com.jallatro.moto3d2.qihu.Analytics.logEvent("4",com.jallatro.moto3d2.qihu.Analytics.guardHit, "", "0");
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
            com.jallatro.moto3d2.qihu.Analytics.logEvent("4", com.jallatro.moto3d2.qihu.Analytics.pvpLose, "", "0");
            if (isPvpMode) {
                    com.jallatro.moto3d2.qihu.Analytics.logEvent("4", com.jallatro.moto3d2.qihu.Analytics.pvpModeLose, GameConfig2.pvpLevel+"", "0");
            }
        } else {//胜利
            com.jallatro.moto3d2.qihu.Analytics.logEvent("4", com.jallatro.moto3d2.qihu.Analytics.pvpWin, "", "0");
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
			Analytics.log("cant","false");
		}else {
			Analytics.log("cant","true");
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
		c.setEffectF(0);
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

    /**
     * Handles one touch at screen coordinates. Layers are tried in a fixed priority: the pay
     * dialog, then the open menu dialog, then the item-shortage prompt, then tutorial hints, then
     * the normal screens. Only the first active layer sees the touch. Button rectangles include
     * both edges everywhere except in the pay dialog.
     */
    public static void handleTouch(float touchX, float touchY)
    {
        // A finished race is reset here, before the touch is routed, so the touch acts on the
        // cleared state.
        if (finished)
        {
            finished = false;

            lean = 0f;
            bgScale = 0f;
            fadeLevel = 0f;
            levelCount = 0;

            gameActive = false;
        }

        touchLeft = false;
        touchRight = false;

        // Pay dialog tests use strict comparisons, so a touch exactly on a border misses. The
        // close box is 35 by 35 and the action button is 190 by 60.
        if (GameConfig2.payDialogShown)
        {
            if (touchX > GameConfig2.payDialogCloseX && touchY > GameConfig2.payDialogCloseY
                && touchX < GameConfig2.payDialogCloseX + 35 && touchY < GameConfig2.payDialogCloseY + 35)
            {
                GameConfig2.payDialogShown = false;
            }

            GameConfig2.payDialogClosePressed = false;

            // Type 1 pays for the item alone, while type 2 also sends count and price. Any other
            // type leaves the dialog open.
            if (touchX > GameConfig2.payDialogButtonX && touchY > GameConfig2.payDialogButtonY
                && touchX < GameConfig2.payDialogButtonX + 190 && touchY < GameConfig2.payDialogButtonY + 60)
            {
                if (GameConfig2.payDialogType == 1)
                {
                    PayManager.getInstance().startPay("", GameConfig2.payDialogItem);
                    GameConfig2.payDialogShown = false;
                }
                else if (GameConfig2.payDialogType == 2)
                {
                    PayManager.getInstance().startPay("", GameConfig2.payDialogItem);
                    GameConfig2.payDialogShown = false;
                }

                GameConfig2.payDialogButtonPressed = false;
            }
            else
            {
                GameConfig2.payDialogButtonPressed = false;
            }
        }
        else if (menuOpen)
        {
            // fullView is the retry view that a closed unlock offer switches to. Confirming
            // reloads the current level's track and then the race.
            if (fullView)
            {
                if (touchX >= buttonX4 && touchX <= buttonX4 + 116
                    && touchY >= buttonY4 && touchY <= buttonY4 + 43)
                {
                    Analytics.logEvent("2", Analytics.retryConfirm, "", "0");
                    retryPending = true;
                    fullView = false;
                    menuOpen = false;
                    raceRunning = false;
                    // currentLevel must be non-null here. The track is loaded before loadRace so
                    // the race starts on it.
                    Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                    GameConfig2.loadRace(GameConfig2.raceSceneId);
                    okPressed = false;
                }
                else
                {
                    okPressed = false;
                }
            }
            else
            {
                // Hitting the menu button closes this dialog and opens game menu action 4, but the
                // dialogMode switch below still runs for the same touch.
                if (touchX >= menuButtonX && touchX <= menuButtonX + 116
                    && touchY >= menuButtonY && touchY <= menuButtonY + 56)
                {
                    closePressed2 = false;
                    menuOpen = false;
                    gameMenu = true;
                    action = 4;
                }

                menuPressed = false;

                // Each dialogMode has its own buy and close boxes, and the purchase arguments go
                // to PayManager as they stand. Closing sets action 2 and reopens the game menu
                // only when autoOpenMenu is set.
                switch (dialogMode)
                {
                    case 0:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            Analytics.logEvent("2", Analytics.packOneBuy, "", "0");
                            button3Hover = false;

                            PayManager.getInstance().payAmount(8, PayResultHandler.getInstance(), 19);
                        }
                        else
                        {
                            button3Hover = false;
                        }

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            closePressed2 = false;
                            menuOpen = false;

                            if (MainActivity.autoOpenMenu)
                            {
                                gameMenu = true;
                            }

                            action = 2;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    case 1:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            // With an unlock pending, the unlock state is set to 3 before the
                            // payment starts, whatever the payment result.
                            if (unlockPending)
                            {
                                GamePayHelper.getInstance();
                                GamePayHelper.setUnlockState(3);
                                Analytics.logEvent("2", Analytics.unlockPackBuy, "", "0");
                            }
                            else
                            {
                                Analytics.logEvent("2", Analytics.packTwoBuy, "", "0");
                            }

                            PayManager.getInstance().payAmount(9, PayResultHandler.getInstance(), 20);
                        }

                        button3Hover = false;

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            // Closing an unlock offer keeps the dialog open: menuOpen stays true,
                            // and fullView sends the next touch to the retry button.
                            if (unlockPending)
                            {
                                Analytics.logEvent("4", Analytics.unlockPackClose, "", "0");
                                GamePayHelper.getInstance();
                                GamePayHelper.setUnlockState(3);

                                fullView = true;
                            }
                            else
                            {
                                menuOpen = false;

                                if (MainActivity.autoOpenMenu)
                                {
                                    gameMenu = true;
                                }

                                action = 2;
                            }

                            closePressed2 = false;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    case 2:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            Analytics.logEvent("2", Analytics.luxuryPackBuy, "", "0");
                            PayManager.getInstance().payAmount(9, PayResultHandler.getInstance(), 21);
                        }

                        button3Hover = false;

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            closePressed2 = false;
                            menuOpen = false;

                            if (MainActivity.autoOpenMenu)
                            {
                                gameMenu = true;
                            }

                            action = 2;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    // This dialog uses the 116 by 43 OK box at buttonX4 instead of the wide buy
                    // box.
                    case 3:
                        if (touchX >= buttonX4 && touchX <= buttonX4 + 116
                            && touchY >= buttonY4 && touchY <= buttonY4 + 43)
                        {
                            Analytics.logEvent("2", Analytics.packThreeBuy, "", "0");
                            PayManager.getInstance().payAmount(13, PayResultHandler.getInstance(), 22);
                        }

                        okPressed = false;

                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            closePressed2 = false;

                            menuOpen = false;
                        }
                        else
                        {
                            closePressed2 = false;
                        }
                        break;

                    case 4:
                        if (touchX >= buyButtonX && touchX <= buyButtonX + 260
                            && touchY >= buyButtonY && touchY <= buyButtonY + 48)
                        {
                            Analytics.logEvent("2", Analytics.packFourBuy, "", "0");
                            PayManager.getInstance().payAmount(8, PayResultHandler.getInstance(), 26);
                        }

                        button3Hover = false;

                        // Unlike the other dialogs, closing this one leaves action and gameMenu
                        // unchanged.
                        if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                            && touchY >= closeButtonY && touchY <= closeButtonY + 30)
                        {
                            menuOpen = false;
                        }

                        closePressed2 = false;
                        break;

                    default:
                        break;
                }
            }
        }
        else if (endRequested)
        {
            // Item-shortage prompt. The OK box is 116 by 43 at buttonX4, and the close box is 30
            // by 30.
            if (touchX >= buttonX4 && touchX <= buttonX4 + 116
                && touchY >= buttonY4 && touchY <= buttonY4 + 43)
            {
                // payMode 1 grants 200 gold and resets payMode to 0, so the same touch also falls
                // into the coin-purchase branch below.
                if (payMode == 1)
                {
                    GamePayHelper.getInstance();
                    GamePayHelper.addGold(200);
                    payMode = 0;
                }

                if (payMode == 2)
                {
                    switch (itemType)
                    {
                        case 0:
                            PayManager.getInstance().payByAmount(2, PayResultHandler.getInstance(), 16);
                            break;

                        case 1:
                            PayManager.getInstance().payByAmount(2, PayResultHandler.getInstance(), 18);
                            break;

                        default:
                            break;
                    }
                }
                else
                {
                    // Each item costs 200 coins for 10 units. hasCoins is checked first, so the
                    // deduction never runs on a short balance; if the balance is short, a payment
                    // request is made instead. After granting, the cached count is refreshed from
                    // ItemFactory and play resumes with gameMode 1.
                    switch (itemType)
                    {
                        case 0:
                            if (GameConfig2.hasCoins(200))
                            {
                                GamePayHelper.getInstance();
                                GamePayHelper.addMissiles(10);
                                Analytics.logEvent("4", Analytics.missileBought, pendingText, "0");
                                GamePayHelper.getInstance();
                                GamePayHelper.addCoins(-200);
                                freeTryLeft = ItemFactory.getInstance().getCount(0);
                                endRequested = false;
                                gameMode = 1;

                                // The statistics call runs only when statEnabled is set.
                                if (MainActivity.statEnabled)
                                {
                                    QHStatDo.buy("导弹", 10, 200);
                                }
                            }
                            else
                            {
                                PayManager.getInstance().payByAmount(200, PayResultHandler.getInstance(), 16);
                            }
                            break;

                        case 1:
                            if (GameConfig2.hasCoins(200))
                            {
                                GamePayHelper.getInstance();
                                GamePayHelper.addArmor(10);
                                Analytics.logEvent("4", Analytics.itemBought, pendingText, "0");
                                GamePayHelper.getInstance();
                                GamePayHelper.addCoins(-200);
                                pendingKills = ItemFactory.getInstance().getCount(1);
                                endRequested = false;
                                gameMode = 1;

                                if (MainActivity.statEnabled)
                                {
                                    QHStatDo.buy("武装", 10, 200);
                                }
                            }
                            else
                            {
                                PayManager.getInstance().payByAmount(200, PayResultHandler.getInstance(), 18);
                            }
                            break;

                        case 2:
                            if (GameConfig2.hasCoins(200))
                            {
                                GamePayHelper.getInstance();
                                GamePayHelper.addBoosts(10);
                                Analytics.logEvent("4", Analytics.itemBought, pendingText, "0");
                                GamePayHelper.getInstance();
                                GamePayHelper.addCoins(-200);
                                boostCount = ItemFactory.getInstance().getCount(2);
                                endRequested = false;
                                gameMode = 1;

                                if (MainActivity.statEnabled)
                                {
                                    QHStatDo.buy("加速", 10, 200);
                                }
                            }
                            else
                            {
                                PayManager.getInstance().payByAmount(200, PayResultHandler.getInstance(), 1);
                            }
                            break;

                        default:
                            break;
                    }
                }

                okPressed = false;
            }
            else
            {
                okPressed = false;
            }

            // Closing clears any payMode, marks the pending action as -1 and resumes play.
            if (touchX >= closeButtonX && touchX <= closeButtonX + 30
                && touchY >= closeButtonY && touchY <= closeButtonY + 30)
            {
                if (payMode != 0)
                {
                    payMode = 0;
                }

                pendingAction = -1;
                gameMode = 1;
            }

            closePressed2 = false;
        }
        else if (Settings.gameType == 0 && tutorialIndex >= 0
            && (GameConfig2.guideStep == 20 || GameConfig2.guideStep == 24 || GameConfig2.guideStep == 26)
            || Settings.gameType == 1 && gameMode == 5 && !bonusOpen)
        {
            // Fixed 119 by 50 box covering 410 to 529 and 290 to 340, used by the guide-step
            // checks below.
            boolean flag = touchX >= 410f && touchX <= 529f
                && touchY >= 290f && touchY <= 340f;

            if (Settings.gameType == 0)
            {
                if (GameConfig2.guideStep == 20)
                {
                    if (touchX >= okButtonX && touchX <= okButtonX + 140
                        && touchY >= okButtonY && touchY <= okButtonY + 60)
                    {
                        panelStateA = -1;
                        okPressed = false;
                    }
                    else
                    {
                        okPressed = false;
                    }
                }
                else if (GameConfig2.guideStep == 24)
                {
                    // Hint boxes reach 20 px before the anchor and 90 px after it, a 110 by 110
                    // area. With firstHintX at 100 the box spans 80 to 190.
                    if (touchX >= boostX - 20 && touchX <= boostX + 90
                        && touchY >= boostY - 20 && touchY <= boostY + 90)
                    {
                        panelStateC = -1;
                        okPressed = false;
                    }
                    else
                    {
                        okPressed = false;
                    }
                }
                else if (GameConfig2.guideStep == 26)
                {
                    if (touchX >= buttonCX - 20 && touchX <= buttonCX + 90
                        && touchY >= buttonCY - 20 && touchY <= buttonCY + 90)
                    {
                        panelStateD = -1;
                    }

                    okPressed = false;
                }

                // Next-level box covering 338 to 480 and 405 to 460, checked only on result
                // screens (gameMode 2 or 3).
                if ((gameMode == 3 || gameMode == 2) && touchY >= 405 && touchY <= 460 && touchX >= 338 && touchX <= 480)
                {
                    raceRunning = false;
                    Log.w("-------", "下一关");
                    world.removeAll();

                    // Camera distance, angle and lerp are reset before the next level starts.
                    GameConfig2.cameraDistance = 5.0;
                    GameConfig2.cameraAngle = 167.0;
                    GameConfig2.cameraLerp = 0.08;

                    // levelIndex stops at 9, so the list index chapterIndex * 10 + levelIndex
                    // stays inside the chapter. Chapter 2, level 3 gives 23; at level 9 the same
                    // level loads again.
                    if (GameConfig2.levelIndex < 9)
                        GameConfig2.levelIndex++;

                    Settings.currentTrack = Settings.trackLoader.load(((LevelInfo) Settings.levelList.get(GameConfig2.chapterIndex * 10
                        + GameConfig2.levelIndex)).getTrackFile());
                    // gameType is read back from the stored profile, and this tutorial routing
                    // applies only while it is 0.
                    Settings.gameType = PayStatReporter.getInstance().getProfile().getGameType();

                    GameConfig2.startMode(modeSingle);
                }
            }
            else if (Settings.gameType == 1)
            {
                if (sceneId != 31)
                {
                    // Steps advance by one per touch. Steps 32, 36, 37 and 315 advance only when
                    // the touch lands in the fixed box.
                    if (sceneId == 32 && flag)
                    {
                        sceneId = 33;
                    }
                    else if (sceneId == 33)
                    {
                        sceneId = 34;
                        gameMode = 1;
                    }
                    else
                    {
                        if (sceneId != 34 && sceneId != 35)
                        {
                            if (sceneId == 36 && flag)
                            {
                                sceneId = 37;
                                sceneStartTime = System.currentTimeMillis();
                            }
                            else if (sceneId == 37 && flag)
                            {
                                sceneStartTime = System.currentTimeMillis();
                                sceneId = 38;
                            }
                            else if (sceneId == 38 && (System.currentTimeMillis() - sceneStartTime) / 1000L > 1)
                            {
                                // Reached only when the whole seconds since stepTime exceed 1. For
                                // example, 1999 ms gives 1 and does not advance, while 2000 ms
                                // gives 2 and does.
                                sceneId = 39;
                            }
                            else if (touchX >= 10f && touchX <= 85f && touchY >= 165f && touchY <= 245f && sceneId == 39 && gameMode == 5)
                            {
                                gameMode = 1;
                                playerCar.applyItem(4, 20000);
                                sceneStartTime = System.currentTimeMillis();
                                sceneId = 310;
                            }
                            else if (sceneId == 315 && flag)
                            {
                                sceneId = 316;
                            }
                            else if (sceneId == 316)
                            {
                                sceneId = 317;
                            }
                            else if (sceneId == 317)
                            {
                                sceneId = 318;
                                gameMode = 1;
                            }
                        }
                    }
                }

                // Quit box covering 142 to 288 and 405 to 460. It frees the tutorial world and
                // returns to scene 0.
                if ((gameMode == 3 || gameMode == 2) && touchY >= 405 && touchY <= 460 && touchX >= 142 && touchX <= 288)
                {
                    quitToMenu();
                    world.removeAll();
                    MemoryHelper.compact();
                    GameGLView.setScene(0);
                }
            }
        }
        else if (!GameConfig2.isPaused)
        {
            // These screens take the whole touch, and nothing below runs for them.
            if (mode == modeCareer && raceType == 0)
            {
                ShopScreen.onTouch(touchX, touchY);
            }
            else if (raceType == 1)
            {
                ResultScreen.onTouch(touchX, touchY);
            }
            else if (raceType == 2)
            {
                GarageScreen.onTouch(touchX, touchY);
            }
            else if (raceType == 3 && gameMode == 5)
            {
                GameConfig.onTouch(touchX, touchY);
            }
            else if (gameMode == 1)
            {
                // Pause button
                if ((mode != modeCareer || raceType != 3)
                    && touchX >= buttonDX
                    && touchX <= buttonDX + 70
                    && touchY >= buttonDY
                    && touchY <= buttonDY + 70
                    && playTime > 0L)
                {
                    // A return here ends the whole touch, so the later buttons are not tested
                    // either.
                    if ((GameConfig2.isPaused
                        || gameMode == 5
                        || endRequested)
                        || menuOpen)
                    {
                        return;
                    }

                    // gameMode 5 with bonusOpen shows the pause panel, which is handled further
                    // down.
                    gameMode = 5;
                    bonusOpen = true;
                }

                if (touchX >= musicX
                    && touchX <= musicX + 70
                    && touchY >= musicY
                    && touchY <= musicY + 70)
                {
                    if ((GameConfig2.isPaused
                        || gameMode == 5
                        || endRequested)
                        || menuOpen)
                    {
                        return;
                    }

                    // Acts as one mute switch. When music and sound are both off, both get
                    // switched; otherwise only the ones currently on are switched.
                    if (!Settings.musicOn
                        && !Settings.soundOn)
                    {
                        toggleMusic();
                        Settings.soundOn = !Settings.soundOn;
                        // The sound setting is saved under the SoundOn key on every change.
                        Preferences.putBoolean("SoundOn", Settings.soundOn);
                    }
                    else
                    {
                        if (Settings.musicOn)
                        {
                            toggleMusic();
                        }

                        if (Settings.soundOn)
                        {
                            Settings.soundOn = !Settings.soundOn;
                            Preferences.putBoolean("SoundOn", Settings.soundOn);
                        }
                    }
                }

                if (touchX >= buttonX
                    && touchX <= buttonX + 70
                    && touchY >= buttonY
                    && touchY <= buttonY + 70)
                {
                    if ((GameConfig2.isPaused || gameMode == 5)
                        || endRequested)
                    {
                        return;
                    }

                    // Gravity steering cannot change while a menu dialog is open. controlMode
                    // follows it: 1 with gravity, 0 without. The value is saved under
                    // Is_ZhongliPre.
                    if (!menuOpen)
                    {
                        GameConfig2.gravityEnabled = !GameConfig2.gravityEnabled;
                        Preferences.putBoolean("Is_ZhongliPre", GameConfig2.gravityEnabled);

                        if (GameConfig2.gravityEnabled)
                        {
                            Settings.controlMode = 1;
                        }
                        else
                        {
                            Settings.controlMode = 0;
                        }
                    }
                }
            }
            else if ((gameMode == 3 || gameMode == 2) && cameraMode > 0)
            {
                // Result-screen touches are swallowed until cameraMode drops to 0 or below.
                cameraMode -= 50;
            }
            else
            {
                if (gameMode == 3 || gameMode == 2)
                {
                    // Career races of raceType 3 hand result touches to ShopScreen and stop here.
                    if (raceType == 3 && mode == modeCareer)
                    {
                        ShopScreen.onTouch(touchX, touchY);
                        return;
                    }

                    if (!gameMenu)
                    {
                        if (inSettlement)
                        {
                            // Result buttons sit in one row measured from buttonX3: +0, +203 (or
                            // +222 for the luxury offer) and +407, each 140 wide. With buttonX3 at
                            // 132 the columns span 132 to 272, 335 to 475 and 539 to 679.
                            if (GameConfig2.raceMode == 1)
                            {
                                if (Settings.gameType == 0)
                                {
                                    // Tutorial result: only the right-hand button at +407, 66
                                    // tall, leaves to the menu and posts hideTask.
                                    if (GameConfig2.guideStep == 27)
                                    {
                                        if (touchX >= buttonX3 + 407
                                            && touchX <= buttonX3 + 407 + 140
                                            && touchY >= buttonY3
                                            && touchY <= buttonY3 + 66)
                                        {
                                            world.removeAll();
                                            MemoryHelper.compact();
                                            GameGLView.setScene(0);
                                            quitToMenu();

                                            uiHandler.postDelayed(hideTask, 10L);

                                            button2Down = false;
                                        }
                                        else
                                        {
                                            button2Down = false;
                                        }
                                    }
                                }
                                else if (gameMode == 3)
                                {
                                    // The next-level button is skipped for level id 99. A null
                                    // currentLevel still gets it.
                                    if (GameConfig2.currentLevel == null
                                        || GameConfig2.currentLevel.getId() != 99)
                                    {
                                        if (touchX >= buttonX3 + 407
                                            && touchX <= buttonX3 + 407 + 140
                                            && touchY >= buttonY3
                                            && touchY <= buttonY3 + 66)
                                        {
                                            Analytics.log("-------", "下一关");
                                            startMenu();

                                            raceRunning = false;
                                        }

                                        button2Down = false;
                                    }

                                    // The gift button works only when gifts are enabled and one is
                                    // available, and it opens game menu action 5.
                                    if (Settings.giftEnabled)
                                    {
                                        GamePayHelper.getInstance();
                                        if (GamePayHelper.isGiftAvailable())
                                        {
                                            if (touchX >= closeX
                                                && touchX <= closeX + 103
                                                && touchY >= closeY
                                                && touchY <= closeY + 106)
                                            {
                                                gameMenu = true;
                                                action = 5;
                                                closePressed = false;
                                            }
                                            else
                                            {
                                                closePressed = false;
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    // The luxury box overlaps the +203 box, so one touch there can
                                    // open the luxury dialog and also hit the middle button in the
                                    // same pass.
                                    if (showLuxuryPackage)
                                    {
                                        if (touchX >= buttonX3 + 222
                                            && touchX <= buttonX3 + 222 + 140
                                            && touchY >= buttonY3
                                            && touchY <= buttonY3 + 55)
                                        {
                                            dialogMode = 2;
                                            bodyHeight = 100;
                                            menuOpen = true;
                                        }

                                        button5Down = false;
                                    }

                                    if (touchX >= buttonX3 + 203
                                        && touchX <= buttonX3 + 203 + 140
                                        && touchY >= buttonY3
                                        && touchY <= buttonY3 + 60)
                                    {
                                        // The race world is emptied and memory compacted before
                                        // any scene change.
                                        world.removeAll();
                                        MemoryHelper.compact();
                                        GameGLView.sceneIndex = 0;

                                        button4Down = false;

                                        // When the shop's current level is above the car's
                                        // unlockLevel, it goes back to the menu. Otherwise it
                                        // opens screen 20 with menu music at full volume.
                                        if (ShopCatalog.getInstance().getCurrent().getLevel() > playerCar.unlockLevel)
                                        {
                                            quitToMenu();
                                        }
                                        else
                                        {
                                            GameConfig2.showScreen(20);
                                            SoundPlayer.play("menu4.ogg");
                                            SoundPlayer.getMusicPlayer().setVolume(1f, 1f);
                                        }
                                    }
                                    else
                                    {
                                        button4Down = false;
                                    }

                                    if (touchX >= buttonX3 + 407
                                        && touchX <= buttonX3 + 407 + 140
                                        && touchY >= buttonY3
                                        && touchY <= buttonY3 + 60)
                                    {
                                        raceRunning = false;
                                        // Restarting loads the level's track before the race, and
                                        // currentLevel must be non-null.
                                        Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                                        GameConfig2.loadRace(GameConfig2.raceSceneId);
                                        Analytics.log("-------", "重玩");
                                    }

                                    button3Down = false;
                                }
                            }

                            // Left button, tested for every settlement outcome.
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;

                                button1Down = false;

                                // Menu tab 8 is preselected when promoteUpgrade is on, the shop
                                // level is below 8 and the level id is above 4.
                                if (MainActivity.promoteUpgrade
                                    && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                    && GameConfig2.currentLevel.getId() > 4)
                                {
                                    GameConfig2.menuTab = 8;
                                }

                                quitToMenu();

                                if (Settings.gameType == 0 && GameConfig2.guideStep == 27)
                                {
                                    uiHandler.postDelayed(hideTask, 10L);
                                }
                            }
                            else
                            {
                                button1Down = false;
                            }
                        }
                        else if (Settings.gameType == 0)
                        {
                            // Tutorial result outside settlement: both the left and right buttons
                            // leave to the menu and post hideTask.
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;

                                button1Down = false;
                                if (MainActivity.promoteUpgrade
                                    && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                    && GameConfig2.currentLevel.getId() > 4)
                                {
                                    GameConfig2.menuTab = 8;
                                }

                                quitToMenu();

                                uiHandler.postDelayed(hideTask, 10L);
                            }
                            else
                            {
                                button1Down = false;
                            }

                            if (touchX >= buttonX3 + 407
                                && touchX <= buttonX3 + 407 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 66)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.setScene(0);
                                quitToMenu();

                                uiHandler.postDelayed(hideTask, 10L);

                                button2Down = false;
                            }
                            else
                            {
                                button2Down = false;
                            }
                        }
                        else if (gameMode == 3)
                        {
                            // Here the left button opens the gift panel (action 5) when one is
                            // available, and the card draw (action 3) otherwise.
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                gameMenu = true;

                                if (Settings.giftEnabled)
                                {
                                    GamePayHelper.getInstance();
                                    if (GamePayHelper.isGiftAvailable())
                                    {
                                        action = 5;
                                    }
                                    else
                                    {
                                        action = 3;
                                    }
                                }
                                else
                                {
                                    action = 3;
                                }

                                button1Down = false;
                            }
                            else
                            {
                                button1Down = false;
                            }
                        }
                        else
                        {
                            if (touchX >= buttonX3
                                && touchX <= buttonX3 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;
                                button1Down = false;

                                if (MainActivity.promoteUpgrade
                                    && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                    && GameConfig2.currentLevel.getId() > 4)
                                {
                                    GameConfig2.menuTab = 8;
                                }

                                quitToMenu();
                            }
                            else
                            {
                                button1Down = false;
                            }

                            if (touchX >= buttonX3 + 203
                                && touchX <= buttonX3 + 203 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                world.removeAll();
                                MemoryHelper.compact();
                                GameGLView.sceneIndex = 0;

                                button4Down = false;

                                if (ShopCatalog.getInstance().getCurrent().getLevel() > playerCar.unlockLevel)
                                {
                                    quitToMenu();
                                }
                                else
                                {
                                    GameConfig2.showScreen(20);
                                    SoundPlayer.play("menu4.ogg");
                                    SoundPlayer.getMusicPlayer().setVolume(1f, 1f);
                                }
                            }
                            else
                            {
                                button4Down = false;
                            }

                            if (touchX >= buttonX3 + 407
                                && touchX <= buttonX3 + 407 + 140
                                && touchY >= buttonY3
                                && touchY <= buttonY3 + 60)
                            {
                                raceRunning = false;
                                Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                                GameConfig2.loadRace(GameConfig2.raceSceneId);
                                Analytics.log("-------", "重玩");

                                button3Down = false;
                            }
                            else
                            {
                                button3Down = false;
                            }
                        }

                        // Result-screen touches end here. The code below runs only with gameMenu
                        // set.
                        return;
                    }

                    // action 2 falls through to the buy panel below. Actions 3, 4 and 5 return
                    // after their own handling.
                    if (action != 2)
                    {
                        if (action == 3)
                        {
                            if (pageIndex == 0)
                            {
                                int i = 0;

                                // Rows are tested top first, and they overlap by 2 px (136 tall on
                                // a 134 pitch), so a touch in that strip picks the upper card. For
                                // example, a touch at (353, 239) hits column 2, row 1, giving
                                // selectedCard 7. A touch in the 5 px gaps between columns leaves
                                // selectedCard at -1.
                                while (i < 2)
                                {
                                    for (int j = 0; j < 5; j++)
                                    {
                                        if (touchX >= cardStartX + j * 128
                                            && touchX <= cardStartX + 123 + j * 128
                                            && touchY >= cardStartY + i * 134
                                            && touchY <= cardStartY + 136 + i * 134)
                                        {
                                            selectedCard = j + i * 5;
                                            // The prizes for the picked card are fetched now and
                                            // kept for claiming on page 5.
                                            prizeList = CarSelector.getInstance().getPrizes(selectedCard);
                                            pageIndex = 1;

                                            return;
                                        }

                                        selectedCard = -1;
                                    }

                                    ++i;
                                }
                            }
                            else if (pageIndex == 5)
                            {
                                if (touchX >= buttonX4
                                    && touchX <= buttonX4 + 148
                                    && touchY >= buttonY4
                                    && touchY <= buttonY4 + 56)
                                {
                                    GamePayHelper.getInstance();
                                    // drawStatus 0 consumes a draw and claims the prizes, and 19
                                    // and 29 start payment requests. Any other value only releases
                                    // the button.
                                    int i = GamePayHelper.drawStatus();
                                    if (i == 0)
                                    {
                                        pageIndex = 6;
                                        GamePayHelper.getInstance();
                                        GamePayHelper.consumeDraw();
                                        CarSelector.getInstance();
                                        CarSelector.claimPrizes(prizeList);
                                    }
                                    else if (i == 19)
                                    {
                                        PayManager.getInstance().payAmount(20, PayResultHandler.getInstance(), 35);
                                    }
                                    else if (i == 29)
                                    {
                                        PayManager.getInstance().payAmount(21, PayResultHandler.getInstance(), 36);
                                    }

                                    okPressed = false;
                                }
                                else
                                {
                                    okPressed = false;
                                }

                                if (touchX >= closeButtonX
                                    && touchX <= closeButtonX + 148
                                    && touchY >= closeButtonY
                                    && touchY <= closeButtonY + 56)
                                {
                                    // Closing returns to the settlement screen, not to the card
                                    // grid.
                                    gameMenu = false;
                                    inSettlement = true;

                                    closePressed2 = false;
                                }
                                else
                                {
                                    closePressed2 = false;
                                }
                            }
                            else if (pageIndex == 6)
                            {
                                if (touchX >= buttonX4
                                    && touchX <= buttonX4 + 116
                                    && touchY >= buttonY4
                                    && touchY <= buttonY4 + 43)
                                {
                                    gameMenu = false;
                                    inSettlement = true;

                                    okPressed = false;
                                }
                                else
                                {
                                    okPressed = false;
                                }
                            }
                        }
                        else if (action == 4)
                        {
                            if (touchX >= buttonX4
                                && touchX <= buttonX4 + 150
                                && touchY >= buttonY4
                                && touchY <= buttonY4 + 60)
                            {
                                gameMenu = false;
                            }

                            okPressed = false;

                            // Second button of action 4, 300 by 50 at panelX + 170 and dialogY +
                            // 278. With the defaults 160 and 120 it spans 330 to 630 and 398 to
                            // 448. It only sends message 17 to messageHandler.
                            if (touchX >= panelX + 170
                                && touchX <= panelX + 170 + 300
                                && touchY >= dialogY + 268 + 10
                                && touchY <= dialogY + 268 + 10 + 50)
                            {
                                GameConfig2.messageHandler.sendEmptyMessage(17);
                            }
                        }
                        else if (action == 5)
                        {
                            if (touchX >= buttonX4
                                && touchX <= buttonX4 + 226
                                && touchY >= buttonY4
                                && touchY <= buttonY4 + 97)
                            {
                                Analytics.logEvent("2", Analytics.giftBuy, "10", "0");
                                PayManager.getInstance().startPay("", 14);
                            }

                            okPressed = false;

                            if (touchX >= closeButtonX
                                && touchX <= closeButtonX + 35
                                && touchY >= closeButtonY
                                && touchY <= closeButtonY + 35)
                            {
                                // Closing the gift panel returns to settlement when it was opened
                                // from there, and to the card draw otherwise.
                                if (inSettlement)
                                {
                                    gameMenu = false;
                                }
                                else
                                {
                                    action = 3;
                                }

                                closePressed2 = false;
                            }
                            else
                            {
                                closePressed2 = false;
                            }
                        }

                        return;
                    }

                    // action 2 buy panel. Closing slides it out to -480 and hides the menu.
                    if (touchX >= buyX
                        && touchX <= buyX + 256
                        && touchY >= buyY
                        && touchY <= buyY + 60)
                    {
                        PayManager.getInstance().payAmount(8, PayResultHandler.getInstance(), 31);
                    }

                    buyPressed = false;

                    if (touchX >= closeX2
                        && touchX <= closeX2 + 35
                        && touchY >= closeY2
                        && touchY <= closeY2 + 35)
                    {
                        gameMenu = false;
                        panelSlide = -480;
                    }
                }
                else
                {
                    // Past this point only the paused state, gameMode 5, is handled.
                    if (gameMode != 5)
                    {
                        return;
                    }

                    if (bonusOpen)
                    {
                        // Pause panel toggles are 110 by 40. Each change is saved to preferences
                        // right away, except music, which goes through toggleMusic.
                        if (touchX >= musicBtnX
                            && touchX <= musicBtnX + 110
                            && touchY >= musicBtnY
                            && touchY <= musicBtnY + 40)
                        {
                            toggleMusic();
                        }

                        if (touchX >= musicBtnX2
                            && touchX <= musicBtnX2 + 110
                            && touchY >= musicBtnY2
                            && touchY <= musicBtnY2 + 40)
                        {
                            Settings.soundOn = !Settings.soundOn;
                            Preferences.putBoolean("SoundOn", Settings.soundOn);
                        }

                        if (touchX >= vibrateBtnX
                            && touchX <= vibrateBtnX + 110
                            && touchY >= vibrateBtnY
                            && touchY <= vibrateBtnY + 40)
                        {
                            GameConfig2.toggleVibration();
                            Preferences.putBoolean("Is_ZhendongPre", GameConfig2.vibrationEnabled);
                        }

                        if (touchX >= sliderBtnX
                            && touchX <= sliderBtnX + 110
                            && touchY >= sliderBtnY
                            && touchY <= sliderBtnY + 40)
                        {
                            GameConfig2.gravityEnabled = !GameConfig2.gravityEnabled;
                            Preferences.putBoolean("Is_ZhongliPre", GameConfig2.gravityEnabled);

                            if (GameConfig2.gravityEnabled)
                            {
                                Settings.controlMode = 1;
                            }
                            else
                            {
                                Settings.controlMode = 0;
                            }
                        }

                        // Exit empties the world before switching to screen 6 and starting the
                        // menu music.
                        if (touchX >= exitBtnX
                            && touchX <= exitBtnX + 140
                            && touchY >= exitBtnY
                            && touchY <= exitBtnY + 60)
                        {
                            homePressed = false;
                            bonusOpen = false;
                            world.removeAll();
                            MemoryHelper.compact();

                            if (MainActivity.promoteUpgrade
                                && ShopCatalog.getInstance().getCurrent().getLevel() < 8
                                && GameConfig2.currentLevel.getId() > 4)
                            {
                                GameConfig2.menuTab = 8;
                            }

                            GameGLView.sceneIndex = 0;
                            GameConfig2.showScreen(6);
                            SoundPlayer.play("menu4.ogg");
                            SoundPlayer.getMusicPlayer().setVolume(1f, 1f);
                        }
                        else
                        {
                            homePressed = false;
                        }

                        // Restart loads the current level's track, then the race.
                        if (touchX >= hoverX2
                            && touchX <= hoverX2 + 140
                            && touchY >= hoverY2
                            && touchY <= hoverY2 + 60)
                        {
                            hover2 = false;
                            bonusOpen = false;
                            raceRunning = false;
                            Settings.currentTrack = Settings.trackLoader.load(GameConfig2.currentLevel.getTrackFile());
                            GameConfig2.loadRace(GameConfig2.raceSceneId);
                        }
                        else
                        {
                            hover2 = false;
                        }

                        if (touchX >= continueX
                            && touchX <= continueX + 140
                            && touchY >= continueY
                            && touchY <= continueY + 60)
                        {
                            continuePressed = false;
                            // Continue only marks the panel as closing and leaves gameMode
                            // unchanged.
                            panelClosing = true;
                        }
                        else
                        {
                            continuePressed = false;
                        }
                    }

                    // The action 1 panel is handled only with the game menu open. Its buy button
                    // calls startGame, and its close button resumes play.
                    if (!gameMenu || action != 1)
                    {
                        return;
                    }

                    if (touchX >= buyX
                        && touchX <= buyX + 256
                        && touchY >= buyY
                        && touchY <= buyY + 60)
                    {
                        buyItemPack();
                    }

                    buyPressed = false;

                    if (touchX >= closeX2
                        && touchX <= closeX2 + 35
                        && touchY >= closeY2
                        && touchY <= closeY2 + 35)
                    {
                        panelSlide = -480;
                        gameMode = 1;
                        gameMenu = false;
                    }
                }

                // Reached only by paths that did not return earlier.
                closeHeld = false;
            }
        }
    }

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
    static void drawHud(GL10 gl){
    	distance = playerCar.getDistanceInt() / 10;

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
			if (aiCars[i].hitMark) {
    			aiCars[i].hitMarkTimer--;
				if (aiCars[i].hitMarkTimer < 0) {
				    aiCars[i].hitMark = false;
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
            drawPauseMenu();
        }

        // cameraMode counts frames of the result screen, so 280 frames pass at the default. After
        // that, the settlement (drawFrame in a battle, handleGameFinish otherwise) runs on every
        // frame while the mode stays 2 or 3.
        if (gameMode == 2 || gameMode == 3) {
           if(cameraMode > 0){
        	   cameraMode--;
        	   drawResult();
        	} else if (mode == modeVersus) {
        		drawFrame();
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
        	drawBuyDialog();
        }
        
        // Fires once every 30000 units of currentTime, measured from the frame it last fired.
        // Because lastEventTime starts at 0, it fires at once if currentTime is already past
        // 30000. Each firing raises bonusCount, which feeds the capped rank score.
        if(lastEventTime + 30000 <= currentTime){
        	SoundPlayer.play(SoundId.REWARD_CHIME);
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
        if (!Settings.musicOn && !Settings.soundOn) {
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

    // Each text line is drawn twice: a white copy one pixel lower as a shadow, then the black text.
    protected static void drawBuyDialog(){
        // These values are reset on every call, so bodyHeight becomes 100 whatever it held. The
        // frame stacks a 51-pixel top strip, the body and a 51-pixel bottom strip: 120 to 322.
        panelX = 160;
        dialogY = 120;
        bodyHeight = 100;
        dialogWidth = 480;
        // The full-screen backdrop is drawn first so that every later image lands on top of it.
        ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY + offsetY, dialogWidth, 51, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX, (dialogY + 51) + offsetY, dialogWidth, bodyHeight, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, ((dialogY + 51) + bodyHeight) + offsetY, dialogWidth, 51, 255, false, null);
        ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_daoju.png", (panelX + (dialogWidth / 2)) - 50, (dialogY + 10) + offsetY, 0, 0, 255, false, null);
        buttonX4 = 342;
        // Button and close positions are stored without offsetY, which is added only when drawing;
        // here buttonY4 = 120 + 100 + 51 + 5 = 276, five pixels into the bottom strip.
        buttonY4 = ((dialogY + bodyHeight) + 51) + 5;
        closeButtonX = (panelX + dialogWidth) - 30;
        closeButtonY = dialogY + 5;
        // Any other pendingAction draws only the frame and buttons, with no message.
        if (pendingAction == 0) {
            if (payMode == 1) {
                TextDrawer.drawText(frameBuffer, "您当前金币不足", ((panelX + 115) + 50), ((dialogY + 51) + 25) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "您当前金币不足", ((panelX + 115) + 50), (dialogY + 51) + 25, -16777216, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否花费200钻石进行兑换？", panelX + 50 + 65, ((dialogY + 51) + 25) + 40 + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否花费200钻石进行兑换？", panelX + 50 + 65, ((dialogY + 51) + 25) + 40, -16777216, 25.0f);
            } else if(payMode == 2) {
                TextDrawer.drawText(frameBuffer, "您当前金币和钻石不足", ((panelX + 115) + 15), ((dialogY + 51) + 25) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "您当前金币和钻石不足", ((panelX + 115) + 15), (dialogY + 51) + 25, -16777216, 25.0f);
                // Price is an integer divided by 100 and shown in yuan, so it is stored in
                // hundredths and any remainder is dropped; 650 shows as 6. The pay index is looked
                // up again for every array read.
                TextDrawer.drawText(frameBuffer, "是否花费" + (PayConfig.prices[PayManager.pickPayIndex(200)] / 100) + "元购买" + PayConfig.diamonds[PayManager.pickPayIndex(200)] + "钻石然后兑换为金币？", panelX + 20, ((dialogY + 51) + 25) + 40 + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否花费" + (PayConfig.prices[PayManager.pickPayIndex(200)] / 100) + "元购买" + PayConfig.diamonds[PayManager.pickPayIndex(200)] + "钻石然后兑换为金币？", panelX + 20, ((dialogY + 51) + 25) + 40, -16777216, 25.0f);
            } else {
                TextDrawer.drawText(frameBuffer, "购买", ((panelX + 50) + 50), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "购买", ((panelX + 50) + 50), (dialogY + 51) + 30, -16777216, 25.0f);
                // An itemType outside 0 to 2 draws no icon or price, but the "是否购买？" line below
                // still appears.
                switch (itemType) {
                    case 0:
                        ImageDrawer.drawScaledImage(frameBuffer, "car_goumai_daojv2.png", (((panelX + 50) + 50) + 25), dialogY + 51, 0, 0, 255, false, null, 0.4f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), (dialogY + 51) + 30, -16777216, 25.0f);
                        // The diamond icon sits at x = 160 + 275 = 435, and the " X 200" text at x
                        // = 470.
                        ImageDrawer.drawImage(frameBuffer, "main_icon_dia.png", ((((panelX + 50) + 100) + 50) + 50) + 25, dialogY + 51 + 25, 0, 0, 255, false, null);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, (dialogY + 51) + 30, -16777216, 25.0f);
                        break;
                    case 1:
                        ImageDrawer.drawScaledImage(frameBuffer, "car_goumai_daojv3.png", ((panelX + 50) + 50) + 10, dialogY + 51, 0, 0, 255, false, null, 0.4f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), (dialogY + 51) + 30, -16777216, 25.0f);
                        ImageDrawer.drawImage(frameBuffer, "main_icon_dia.png", ((((panelX + 50) + 100) + 50) + 50) + 25, dialogY + 51 + 25, 0, 0, 255, false, null);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, (dialogY + 51) + 30, -16777216, 25.0f);
                        break;
                    case 2:
                        ImageDrawer.drawScaledImage(frameBuffer, "car_goumai_daojv1.png", ((panelX + 50) + 50) + 20, dialogY + 51, 0, 0, 255, false, null, 0.4f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, "X 10, 需要", (((panelX + 50) + 100) + 30), (dialogY + 51) + 30, -16777216, 25.0f);
                        ImageDrawer.drawImage(frameBuffer, "main_icon_dia.png", ((((panelX + 50) + 100) + 50) + 50) + 25, dialogY + 51 + 25, 0, 0, 255, false, null);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, ((dialogY + 51) + 30) + 1, -1, 25.0f);
                        TextDrawer.drawText(frameBuffer, " X 200", ((((panelX + 50) + 100) + 50) + 30) + 50 + 30, (dialogY + 51) + 30, -16777216, 25.0f);
                        break;
                }
                TextDrawer.drawText(frameBuffer, "是否购买？", panelX + 50 + 140, (((dialogY + 51) + 30) + 40) + 1, -1, 25.0f);
                TextDrawer.drawText(frameBuffer, "是否购买？", panelX + 50 + 140, ((dialogY + 51) + 30) + 40, -16777216, 25.0f);
            }
        }
        // The pressed button is scaled to 0.9 from the same top-left corner, so it shrinks toward
        // that corner.
        if (okPressed) {
            ImageDrawer.drawScaledImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4 + offsetY, 0, 0, 255, false, null, 0.9f);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4 + offsetY, 0, 0, 255, false, null);
        }
        if (closePressed2) {
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY + offsetY, 0, 0, 255, false, null);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY + offsetY, 0, 0, 255, false, null);
        }
    }

    /**
     * This writes gameMode, not itemType, so it does not change which item the dialog shows.
     */
    public static void setSelectedItem(int i) {
        gameMode = i;
    }//全局handler
		
		
		
		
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
					int pvpResult = (GameConfig.pvpTarget <= GameConfig.getScore()) ? 0 : 1;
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
						SoundPlayer.play(SoundId.win);
						SoundPlayer.play(SoundId.resultSound);
					} else {
						SoundPlayer.play(SoundId.lose);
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
					if (MainActivity.flagR) {
						if (okPressed) {
							ImageDrawer.drawScaled(frameBuffer, "fuchou_button_zaizhan1.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
						} else {
							ImageDrawer.draw(frameBuffer, "fuchou_button_zaizhan1.png", buttonX4, buttonY4, 0, 0, 255, false, null);
						}
					} else if (MainActivity.flagQ) {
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
		if (Settings.musicOn) {
			// 绘制音乐开
			ImageDrawer.draw(frameBuffer, "car_button_ON.png", musicBtnX,
					musicBtnY + panelOffset2, 0, 0, 255, false, null);
		} else {
			// 绘制音乐关
			ImageDrawer.draw(frameBuffer, "car_button_OFF.png", musicBtnX,
					musicBtnY + panelOffset2, 0, 0, 255, false, null);
		}
		if (Settings.soundOn) {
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
				Analytics.logEvent("5", Analytics.levelFinish
						+ GameConfig2.currentLevel.getId(), "", "0");
				// A pending retry on a win opens dialog mode 4 once and is then cleared.
				if (retryPending) {
					Analytics.logEvent("4", Analytics.recordDialog,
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
				Analytics.logEvent("5", Analytics.levelFinish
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
			Analytics.logEvent("4", Analytics.giftDialog, "",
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
					Analytics.logEvent("4",
							Analytics.tierOneOffer, "", "0");
					dialogMode = 0;
					menuOpen = true;
				} else if (itemIndex == 2) {
					Analytics.logEvent("4",
							Analytics.tierTwoOffer, "", "0");
					dialogMode = 1;
					menuOpen = true;
				} else if (itemIndex == 3) {
					Analytics.logEvent("4",
							Analytics.tierThreeOffer, "", "0");
					dialogMode = 2;
					menuOpen = true;
				}
			} else {
				Analytics.logEvent("4", Analytics.unlockOffer, "",
						"0");
				// With enough stars the unlock dialog, mode 3, opens whatever the tier.
				dialogMode = 3;
				menuOpen = true;
			}
		}

	}

    public static void render() {
        apertureAnim2 += 0.2f;
        // This wraps before 2.9, so (int) (apertureAnim2 + 1.0f) below is always 1, 2 or 3. Only
        // aperture images 1 to 3 are ever requested, each for about five frames of 0.2 steps. The
        // increment runs before drawing, so the first frame already uses 0.2.
        if (apertureAnim2 >= 2.9) {
            apertureAnim2 = 0.0f;
        }
        // Each value rises to just past 1.0 and falls to just under 0.4. It flips direction only
        // after crossing a bound, so it can overshoot by one step, for example 1.02 for this first
        // one. The four different steps keep the stars out of phase; this one takes about 30
        // frames each way, (1.0 - 0.4) / 0.02.
        if (pulseUp1) {
            pulseAlpha1 += 0.02f;
            if (pulseAlpha1 > 1.0f)
                pulseUp1 = false;
        } else {
            pulseAlpha1 -= 0.02f;
            if (pulseAlpha1 < 0.4)
                pulseUp1 = true;
        }

        if (pulseUp2) {
            pulseAlpha2 += 0.023f;
            if (pulseAlpha2 > 1.0f)
                pulseUp2 = false;
        } else {
            pulseAlpha2 -= 0.023f;
            if (pulseAlpha2 < 0.4)
                pulseUp2 = true;
        }

        if (pulseUp3) {
            pulseAlpha3 += 0.025f;
            if (pulseAlpha3 > 1.0f)
                pulseUp3 = false;
        } else {
            pulseAlpha3 -= 0.025f;
            if (pulseAlpha3 < 0.4)
                pulseUp3 = true;
        }

        if (pulseUp4) {
            pulseAlpha4 += 0.027f;
            if (pulseAlpha4 > 1.0f)
                pulseUp4 = false;
        } else {
            pulseAlpha4 -= 0.027f;
            if (pulseAlpha4 < 0.4)
                pulseUp4 = true;
        }
        // The offset climbs 20 per frame from -370 and stops at the first non-negative value,
        // which is 10, not 0. After 19 frames the dialog rests at dialogY 130. This method never
        // sets it back, so the slide plays again only if other code makes it negative.
        if (slideOffset < 0) {
            slideOffset += 20;
        }

        // Layout is reset every frame because mode 3 and the overlay overwrite these fields with
        // their own values. Without the reset, dialogY += slideOffset would pile up frame after
        // frame instead of being applied once to the base of 120.
        panelX = 106;
        dialogY = 120;
        bodyHeight = 215;
        // 106 + 588 + 106 = 800, so the dialog is centred on the 800-wide background. Mode 3 and
        // the overlay keep that centring with 160 + 480 + 160.
        dialogWidth = 588;
        dialogY += slideOffset;

        switch (dialogMode) {
            // Modes 0, 1, 2 and 4 repeat the same frame geometry in separate copies. A change to
            // the header, body, strip or button positions must be made in each one.
            case 0: {
                // This is drawn first and full-screen, and every later draw lands on top of
                // earlier ones. That is why the head image and stars drawn after the body overlap
                // it.
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                // The stars use absolute x positions rather than panelX, so they stay put when
                // panelX changes between 106 and 160.
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti1.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_chuanqi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_19_che.png", panelX + 270, dialogY + 71, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zeng.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju.png", panelX + 18, dialogY + 190, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_jinbi.png", panelX + 228, dialogY + 198, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_19.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_1.png", panelX + 177, dialogY + 238, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                // Button positions are recomputed every frame so they follow the sliding dialog;
                // readers of these public fields see the last frame's values. Once settled,
                // buyButtonY is 130 + 215 + 51 = 396, the top of the lower strip, and the close
                // button sits at x 106 + 588 - 30 = 664.
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                // A hovered or pressed button is drawn at 0.9 scale as feedback rather than with a
                // separate image.
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            case 1: {
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti2.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_daoqi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_29A_che.png", panelX + 263, dialogY + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zeng.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju.png", panelX + 18, dialogY + 190, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_jinbi.png", panelX + 228, dialogY + 198, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_29.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_1.png", panelX + 177, dialogY + 238, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            case 2: {
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti2.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_dukadi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_29B_che.png", panelX + 265, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zeng.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju.png", panelX + 18, dialogY + 190, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_jinbi.png", panelX + 228, dialogY + 198, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_29.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_6.png", panelX + 177, dialogY + 238, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_5.png", panelX + 395, dialogY + 168, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            case 3: {
                // This mode sets its own narrower layout and puts dialogY back to 120, which drops
                // the slide offset, so this pack appears in place at once.
                panelX = 160;
                dialogY = 120;
                bodyHeight = 215;
                dialogWidth = 480;
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_3.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 50, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti3.png", panelX + 160, dialogY - 14, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju_kuang.png", panelX + 18, dialogY + 70, 0, 0, 255, false, null);
                // Each item icon sits 25 right and 8 down inside its box, drawn at 45 by 45, with
                // the count image a further 5 right and 55 down. The first slot gives box (178,
                // 190), icon (203, 198) and count (208, 253).
                ImageDrawer.drawImage(frameBuffer, "car_daoju_chongci.png", panelX + 18 + 25, dialogY + 70 + 8, 45, 45, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_shuzi_5.png", panelX + 18 + 25 + 5, dialogY + 70 + 8 + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju_kuang.png", panelX + 137, dialogY + 70, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_daoju_paodan.png", panelX + 137 + 25, dialogY + 70 + 8, 45, 45, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_shuzi_5.png", panelX + 137 + 25 + 5, dialogY + 70 + 8 + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_daoju_kuang.png", panelX + 80, dialogY + 168, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "bisai_gongji.png", panelX + 80 + 25, dialogY + 168 + 8, 45, 45, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_shuzi_5.png", panelX + 80 + 25 + 5, dialogY + 168 + 8 + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_2_ziti_1.png", panelX + 240, dialogY + 115, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buttonX4 = 342;
                buttonY4 = dialogY + bodyHeight + 51 + 5;
                closeButtonX = panelX + dialogWidth - 30;
                // The close button is 5 below the top here, against 15 in the other modes. Its
                // pressed state swaps to a second image instead of scaling.
                closeButtonY = dialogY + 5;
                buttonX2 = panelX + 8;
                // With dialogY 120 this puts buttonY4 at 120 + 215 + 51 + 5 = 391 and the
                // buttonX2/buttonY2 button 8 higher at 383.
                buttonY2 = buttonY4 - 8;
                if (!okPressed) {
                    ImageDrawer.drawImage(frameBuffer, "car_shangcheng_button_chongzhi.png", buttonX4, buttonY4, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_shangcheng_button_chongzhi.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
                }
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                }
                break;
            }
            case 4: {
                ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star1.png", 324, dialogY - 69, 0, 0, 255, false, null, pulseAlpha1);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 444, dialogY - 72, 0, 0, 255, false, null, pulseAlpha2);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", panelX + 118, dialogY - 90, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int) (apertureAnim2 + 1.0f) + ".png", panelX + 118, dialogY - 90, 244, 244, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_kuang_4.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_toubu.png", panelX + 104, dialogY - 80, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_libao_biaoti1.png", panelX + 201, dialogY - 4, 0, 0, 255, false, null);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star3.png", 304, dialogY - 42, 0, 0, 255, false, null, pulseAlpha3);
                ImageDrawer.drawImageScaled(frameBuffer, "jiesuan_shengli_texiao_star2.png", 470, dialogY - 43, 0, 0, 255, false, null, pulseAlpha4);
                ImageDrawer.drawImage(frameBuffer, "libao_ziti_daoqi.png", panelX + 204, dialogY + 65, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_29A_che.png", panelX + 263, dialogY + 55, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_tubiao_zhe.png", panelX + 77, dialogY + 57, 0, 0, 255, false, null);
                // This mode uses the 19 price image with mode 1's car and caption. It draws no
                // item and coin row, and its badge is libao_tubiao_zhe instead of
                // libao_tubiao_zeng.
                ImageDrawer.drawImage(frameBuffer, "car_libao_jiage_19.png", panelX + 503, dialogY + 51, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_4.png", panelX + 390, dialogY + 180, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "libao_wenzi_3.png", panelX + 214, dialogY + 220, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
                buyButtonX = 285;
                buyButtonY = dialogY + bodyHeight + 51;
                closeButtonX = panelX + dialogWidth - 30;
                closeButtonY = dialogY + 15;
                buttonX2 = panelX + 8;
                buttonY2 = buyButtonY;
                if (!button3Hover) {
                    ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "car_libao_button_goumai.png", buyButtonX, buyButtonY, 0, 0, 255, false, null, 0.9f);
                }
                boolean purchaseMode = MainActivity.purchaseMode;
                if (!closePressed2) {
                    ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null);
                } else {
                    ImageDrawer.drawImageScaled(frameBuffer, "libao_button_cha.png", closeButtonX, closeButtonY, 0, 0, 255, false, null, 0.9f);
                }
                break;
            }
            default:
                break;
        }
        // This is drawn after the switch so it sits above the dialog. For a dialogMode outside 0
        // to 4 nothing else is drawn, and this button keeps its last position, which is 112, 382
        // before any mode has set it.
        if (menuPressed) {
            ImageDrawer.drawImageScaled(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", buttonX2, buttonY2, 0, 0, 255, false, null, 0.9f);
        } else {
            ImageDrawer.drawImage(frameBuffer, "car_zhujiemian_button_kefu_nomal.png", buttonX2, buttonY2, 0, 0, 255, false, null);
        }
        // The overlay is drawn last, over the dialog and the buttonX2 button, and it ignores
        // slideOffset. It overwrites the layout and the close and OK positions, so while it shows
        // those public fields describe the overlay. buyButtonX/Y and buttonX2/Y2 keep the dialog's
        // values.
        if (fullView) {
            panelX = 160;
            dialogY = 120;
            bodyHeight = 100;
            dialogWidth = 480;
            
            ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_up.png", panelX, dialogY, dialogWidth, 51, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang1.jpg", panelX, dialogY + 51, dialogWidth, bodyHeight, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_kuang_down.png", panelX, dialogY + 51 + bodyHeight, dialogWidth, 51, 255, false, null);
            // The title is placed 50 left of the panel middle, 160 + 240 = 400, so it starts at x
            // 350.
            ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_ziti_tishi.png", panelX + dialogWidth / 2 - 50, dialogY + 10, 0, 0, 255, false, null);
            buttonX4 = 342;
            // This gives 120 + 100 + 51 + 5 = 276, just below the lower strip's top edge.
            buttonY4 = dialogY + bodyHeight + 51 + 5;
            closeButtonX = panelX + dialogWidth - 30;
            closeButtonY = dialogY + 5;
            
            TextDrawer.drawText(frameBuffer, "\u53ef\u4e0d\u8981\u5c0f\u770b\u8fd9\u8f86\u8f66\u7684\u5b9e\u529b\u54e6\uff01", panelX + 95, dialogY + 51 + 20, Color.BLACK, 25.0f);
            TextDrawer.drawText(frameBuffer, "\u5c31\u5148\u501f\u4f60\u4f7f\u7528\u4e00\u4e0b\u5427\uff01", panelX + 140, dialogY + 51 + 30 + 30, Color.BLACK, 25.0f);
            if (!okPressed) {
                ImageDrawer.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4, 0, 0, 255, false, null);
            } else {
                ImageDrawer.drawImageScaled(frameBuffer, "car_tongyongtanchuang_button_queding.png", buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
            }
        }
    }

	
	// ————绘制礼包
	public static void drawGiftPack() {
		
		// The panel slides down by slideSpeed each frame until it reaches 0. The check comes
		// before the add, so it can overshoot for one frame. For example, starting at -100 gives
		// -70, -40, -10, then +20, and only the next frame clamps it to 0.
		if (panelSlide < 0) {
			panelSlide += slideSpeed;
		}else{
			panelSlide=0;
		}
		
		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_daoju_bg.png", 107,
				81 + panelSlide, 0, 0, 255, false, null);
		ImageDrawer
				.drawImage(frameBuffer, "car_kaiju_saiche_tubiao.png", 129,
						151 + panelSlide, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_saiche_ziti2.png", 146,
				90 + panelSlide, 0, 0, 255, false, null);
		ImageDrawer.drawImage(frameBuffer, "car_kaiju_saiche_ziti.png",
				365, 180 + panelSlide, 0, 0, 255, false,
				null);
		// This chooses between the two button images depending on whether payment is enabled. The
		// pressed state reuses the same image at 0.9 scale.
		if (!MainActivity.payEnabled) {
			if (buyPressed) {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png", buyX,
						buyY + panelSlide, 0, 0, 255, false, null, 0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_huoqu.png", buyX,
						buyY + panelSlide, 0, 0, 255, false, null);
			}
		} else {
			if (buyPressed) {
				ImageDrawer
						.drawImage(frameBuffer, "car_libao_button_goumai.png", buyX,
								buyY + panelSlide, 0, 0, 255, false, null, 0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer, "car_libao_button_goumai.png", buyX,
						buyY + panelSlide, 0, 0, 255, false, null);
			}
		}
		boolean held = closeHeld;
		// 关闭键
		if (held) {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeX2,
					closeY2 + panelSlide, 0, 0, 255, false, null, 0.9f);
		} else {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", closeX2,
					closeY2 + panelSlide, 0, 0, 255, false, null);
		}
	}
	
	
	
	/** 绘制第二次提示框 */
	public static void drawSecondPopup() {
		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		// 背景
		ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_dikuang.png", 97, 49, 0, 0,
				255, false, null);
		buttonX4 = 394;
		buttonY4 = 356;
		// 关闭键位置
		closeButtonX = 629;
		closeButtonY = 102;
		// 购买键
		if (okPressed) {
			ImageDrawer.drawImage(frameBuffer, "car_ercitanchuang_button_goumai1.png",
					buttonX4, buttonY4, 0, 0, 255, false, null, 0.9f);
		} else {
			ImageDrawer.drawImage(frameBuffer, "car_ercitanchuang_button_goumai2.png",
					buttonX4, buttonY4, 0, 0, 255, false, null);
		}
		// 画文字信息
		ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_xiangou.png", 261, 144, 0,
				0, 255, false, null);
		// 关闭键
		if (closePressed2) {
			ImageDrawer
					.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_press.png",
							closeButtonX, closeButtonY, 0, 0, 255, false, null);
		} else {
			ImageDrawer
					.drawImage(frameBuffer, "car_tongyongtanchuang_button_cha_normal.png",
							closeButtonX, closeButtonY, 0, 0, 255, false, null);
		}
	}

	
	/** 抽奖卡界面的绘制 */
	public static void drawLotteryCards() {
		/**  0--待机（卡片遮住） */
		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		// 背景
		ImageDrawer.drawImage(frameBuffer, "car_choujiang_bg.png", 67, 33, 0, 0, 255,
				false, null);

		GamePayHelper.getInstance();
		int goodsNum = GamePayHelper.getLotteryPrice();
		// The title image depends on the lottery price. Any price other than 19 or 29 draws no
		// title.
		if (goodsNum == 19) {
			ImageDrawer
					.drawImage(frameBuffer, "car_choujiang_title2.png", 338, 40, 0, 0,
							255, false, null);
		} else if (goodsNum == 29) {
			ImageDrawer
					.drawImage(frameBuffer, "car_choujiang_title1.png", 338, 40, 0, 0,
							255, false, null);
		}

		// pageIndex 0 has no transition here. Leaving it, and leaving states 5 and 6, is driven
		// from outside this method. Only states 1 to 4 advance themselves.
		if (pageIndex == 0) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					// Card index is i*5+j, with row i in 0..1 and column j in 0..4. For example,
					// card 7 is i=1, j=2, drawn at x=87+2*128=343, y=100+134=234. Its prize is
					// drawn 22 px right and 12 px down from there.
					ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
							cardStartX + j * 128, cardStartY + i * 134, 0, 0,
							255, false, null);
				}
			}
		}
		/** 1--待机（选中卡片开始消失） */
		else if (pageIndex == 1) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						// This card index must be 0..9 before state 1 is entered. With -1 no card
						// matches, and states 1 and 2 never advance.
						if (cardScales[selectedCard] > 0) {
							cardScales[selectedCard] -= 0.05f;
						} else {
							cardScales[selectedCard] = 0f;
							// The card is drawn at scale 0 this frame. State 2 then regrows it
							// from 0 using the face-up image, about 20 frames at 0.05 per frame.
							pageIndex++;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null);
					}
				}
			}
		}
		/** 2--待机（选中卡片开始出现） */
		else if (pageIndex == 2) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						if (cardScales[selectedCard] < 1) {
							cardScales[selectedCard] += 0.05f;
						} else {
							cardScales[selectedCard] = 1f;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						
						// Exact float equality works only because the clamp above forces the scale
						// to 1f. Stepping 0.05f from 0 may never land on 1 exactly, so the stamp
						// starts shrinking one frame after the clamp.
						if (cardScales[selectedCard] ==1) {
							if (limits[selectedCard] > 1) {
								// The stamp shrinks from 8x toward 1x. 8 → 6.4 → 5.12 …; after ten
								// steps it is about 0.86, and the next frame clamps it to 1 and
								// moves to state 3.
								limits[selectedCard] *= 0.8f;
							} else {
								limits[selectedCard] = 1f;
								pageIndex++;
							}
							ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
									cardStartX + j * 128, cardStartY + i * 134,
									0, 0, 255, false, null, limits[selectedCard]);
						}
						
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null);
					}
				}
			}
		}
		/** 3--领取（其余卡片开始消失） */
		else if (pageIndex == 3) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
									cardStartX + j * 128, cardStartY + i * 134,
									0, 0, 255, false, null, limits[selectedCard]);
					} else {
						if (cardScales[i * 5 + j] > 0) {
							cardScales[i * 5 + j] -= 0.05f;
						} else {
							cardScales[i * 5 + j] = 0f;
							// Every other card shrinks by the same step, so they reach zero in the
							// same frame. The first one to do so sets state 4, and the rest of
							// this pass still draws at zero.
							pageIndex = 4;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai1.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
					}

				}
			}
		}
		/** 4--领取（其余卡片开始出现） */
		else if (pageIndex == 4) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[selectedCard]);
					} else {
						if (cardScales[i * 5 + j] < 1) {
							cardScales[i * 5 + j] += 0.05f;
						} else {
							cardScales[i * 5 + j] = 1f;
							pageIndex = 5;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
						drawPrize(i * 5 + j, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12, cardScales[i * 5 + j]);
					}
				}
			}
		}
		/** 5--领取（卡片显现在2*5的矩阵） */
		else if (pageIndex == 5) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[selectedCard]);
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
						drawPrize(i * 5 + j, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12, cardScales[i * 5 + j]);
					}
				}
			}
			// 确定键
			buttonX4 = 456;
			buttonY4 = 398;
			// 取消键
			closeButtonX = 203;
			closeButtonY = 398;
			// 提示语
			CarSelector.getInstance();
			float x = CarSelector.getTotalValue(prizeList);

			 // A price of 0 means a free draw, so the total-value line is hidden. A price other
			 // than 0, 19 or 29 shows no title and no confirm button.
			 if (goodsNum != 0) {
			 TextDrawer.drawText(frameBuffer, "总价值高达"+x+"元！", 224, 367);
			 }
			 
			// 确定键
			if (goodsNum == 0) {
				if (okPressed) {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_mianfei_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null, 0.9f);
				} else {
					ImageDrawer
							.drawImage(frameBuffer,
									"car_choujiang_button_mianfei_nomal.png",
									buttonX4, buttonY4, 0, 0, 255, false, null);
				}
			} else if (goodsNum == 19) {
				if (okPressed) {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_19_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null, 0.9f);
				} else {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_19_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null);
				}
			} else if (goodsNum == 29) {
				if (okPressed) {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_29_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null, 0.9f);
				} else {
					ImageDrawer.drawImage(frameBuffer,
							"car_choujiang_button_29_nomal.png", buttonX4,
							buttonY4, 0, 0, 255, false, null);
				}
			}
			// 取消键
			if (closePressed2) {
				ImageDrawer.drawImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png",
						closeButtonX, closeButtonY, 0, 0, 255, false, null,
						0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer,
						"car_choujiang_button_quxiao_nomal.png",
						closeButtonX, closeButtonY, 0, 0, 255, false, null);
			}
		}
		/** 6--领取（勾勾显现） */
		else if (pageIndex == 6) {
			// 画抽奖卡
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 5; j++) {
					if (i * 5 + j == selectedCard) {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[selectedCard]);
						drawPrize(selectedCard, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12,
								cardScales[selectedCard]);
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[selectedCard]);
					} else {
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_kapai2.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, cardScales[i * 5 + j]);
						drawPrize(i * 5 + j, cardStartX + j * 128 + 22,
								cardStartY + i * 134 + 12, cardScales[i * 5 + j]);
						// In state 6 the stamps on the unselected cards shrink from 8x to 1x the
						// same way. This state never changes pageIndex itself.
						if (limits[i * 5 + j] > 1) {
							limits[i * 5 + j] *= 0.8f;
						} else {
							limits[i * 5 + j] = 1f;
						}
						ImageDrawer.drawImage(frameBuffer, "car_choujiang_lingqu.png",
								cardStartX + j * 128, cardStartY + i * 134, 0,
								0, 255, false, null, limits[i * 5 + j]);
					}
				}
			}
			// 确定键
			buttonX4 = 329;
			buttonY4 = 398;

			if (okPressed) {
				ImageDrawer
						.drawImage(frameBuffer, "car_tongyongtanchuang_button_queding.png",
								buttonX4, buttonY4, 0, 0, 255, false, null,
								0.9f);
			} else {
				ImageDrawer.drawImage(frameBuffer,
						"car_tongyongtanchuang_button_queding.png", buttonX4,
						buttonY4, 0, 0, 255, false, null);
			}
		}
	}

	/** 绘制客服界面 */
	public static void drawCustomerService() {
		panelX = 135;
		dialogY = 79;

		// 黑色背景
		ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false,
				null);
		// 背景
		ImageDrawer.drawImage(frameBuffer, "car_kefu_bg.png", panelX, dialogY, 0, 0,
				255, false, null);

		// 客服QQ
		if (!MainActivity.appId.equals("7870")) {
			TextDrawer.drawText(frameBuffer, "客服QQ：123456789", 308, 310,
					Color.YELLOW, 20f);
		}
		// 介绍界面
		ImageDrawer.drawImage(frameBuffer, "car_kefu_ziti1.png", panelX + 170, dialogY
				+ 268 + 10, 0, 0, 255, false, null);
		// The close button here uses the buttonX4 fields and okPressed, not the closeButton
		// fields.
		buttonX4 = 643;
		buttonY4 = 100;
		// 关闭键
		if (okPressed) {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", buttonX4,
					buttonY4, 0, 0, 255, false, null, 0.9f);
		} else {
			ImageDrawer.drawImage(frameBuffer, "libao_button_cha.png", buttonX4,
					buttonY4, 0, 0, 255, false, null);
		}
	}

    
    /**
     * Each call draws one frame and advances every animation by one step. resultMode 2 plays the
     * ribbon, ring and check sequence; any other mode draws stars, goals and reward rows.
     */
    public static void drawSettlement() {
        // The full 800 by 480 black image is drawn first, and everything later layers over it in
        // call order.
        ImageDrawer.drawImage(frameBuffer, "black_bg.png", 0, 0, 800, 480, 255, false, null);
        if (GameConfig2.resultMode == 2) {
            ImageDrawer.drawImage(frameBuffer, "car_zanting_kuang.png", 0, 220, 800, 147, 255, false, null);

            if (bgProgress < 1) {
                // Adding 0.05 in float never lands exactly on 1, so the else branch snaps it to 1F
                // on the next call; the later checks against 1 depend on that snap.
                bgProgress += 0.05;
            } else {
                bgProgress = 1F;
            }
            // The width and height scale with bgProgress while the centre stays fixed at x 398. At
            // 0.5 the image is 277 wide and starts at x 259.
            ImageDrawer.drawImage(frameBuffer, "car_jiesuan_shengli_sidai.png", (int)(121F + 554F * (1 - bgProgress) / 2F),
                    (int)(156F + 92F * (1 - bgProgress) / 2F), (int)(554F * bgProgress),
                    (int)(92F * bgProgress), 255, false, null);
            if (bgProgress == 1 && apertureAnim < 1F) {
                apertureAnim += 0.08;
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_1.png", (int)(250F + 294F * (1 - apertureAnim) / 2F),
                        (int)(-10F + 296F * (1 - apertureAnim) / 2F), (int)(294F * apertureAnim),
                        (int)(296F * apertureAnim), 255, true, RGBColor.WHITE);
                ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275F + 244F * (1 - apertureAnim) / 2F),
                        (int)(10F + 244F * (1 - apertureAnim) / 2F), (int)(244F * apertureAnim),
                        (int)(244F * apertureAnim), 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", (int)(305F + 183F * (1 - apertureAnim) / 2F),
                        (int)(42F + 181F * (1 - apertureAnim) / 2F), (int)(183F * apertureAnim),
                        (int)(181F * apertureAnim), 255, false, null);
            } else if (bgProgress == 1 && apertureAnim >= 1F) {
                apertureAnim = 1F;
                    // The value steps by 0.2 and wraps at 2.9, so (int)(apertureAnim2 + 1) cycles
                    // frame images 1, 2 and 3, each held for about five calls.
                    apertureAnim2 += 0.2F;
                    if (apertureAnim2 >= 2.9) {
                        apertureAnim2 = 0F;
                    }
                ImageDrawer.drawImage(frameBuffer, "game_finish_aperture_" + (int)(apertureAnim2 + 1) + ".png", (int)(250F + 294F * (1 - apertureAnim) / 2F),
                        (int)(-10F + 296F * (1 - apertureAnim) / 2F), (int)(294F * apertureAnim),
                        (int)(296F * apertureAnim), 255, true, RGBColor.WHITE);
                if (enabled[1]) {
                    // Two rings pulse in turn. Each grows from 0.5 to 1.5 by 0.015 per call, and
                    // its alpha (1 - a / 1.5) * 50 fades from 33 to 0. The second ring starts once
                    // the first passes 1, which is about 34 calls later.
                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275F + 244F * (1 - anchorX) / 2F),
                            (int)(10F + 244F * (1 - anchorX) / 2F), (int)(244F * anchorX),
                            (int)(244F * anchorX), (int)((1 - anchorX / 1.5) * 50), false, null);
                    anchorX += 0.015F;
                    if (anchorX >= 1F) {
                        enabled[0] = true;
                        if (anchorX >= 1.5F) {
                            anchorX = 0.5F;
                        }
                    }
                }
                if (enabled[0]) {
                    anchorY += 0.015F;
                    ImageDrawer.drawImage(frameBuffer, "car_jiesuan_beijing_guangquan.png", (int)(275F + 244F * (1 - anchorY) / 2F),
                            (int)(10F + 244F * (1 - anchorY) / 2F), (int)(244F * anchorY),
                            (int)(244F * anchorY), (int)((1 - anchorY / 1.5) * 50), false, null);
                    if (anchorY >= 1F) {
                        enabled[1] = true;
                        if (anchorY >= 1.5F) {
                            anchorY = 0.5F;
                        }
                    }
                }
                // This is drawn after the rings so that it covers them.
                ImageDrawer.drawImage(frameBuffer, "carr_PVP_jiesuan_shengli_yuan.png", 305, 42, 183,
                        181, 255, false, null);
            }

            if (apertureAnim == 1 && checkProgress < 1) {
                checkProgress += 0.05;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331F + 168F * (1 - checkProgress) / 2F),
                        (int)(55F + 113F * (1 - checkProgress) / 2F), (int)(168F * checkProgress),
                        (int)(113F * checkProgress), 255, false, null);
            } else if (apertureAnim == 1 && checkProgress >= 1F) {
                checkProgress = 1F;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_duihao.png", (int)(331F + 168F * (1 - checkProgress) / 2F),
                        (int)(55F + 113F * (1 - checkProgress) / 2F), (int)(168F * checkProgress),
                        (int)(113F * checkProgress), 255, false, null);
            }

            if (checkProgress == 1 && medalAnim < 1) {
                medalAnim += 0.05;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272F + 256F * (1 - medalAnim) / 2F),
                        (int)(154F + 102F * (1 - medalAnim) / 2F), (int)(256F * medalAnim),
                        (int)(102F * medalAnim), 255, false, null);
            } else if (checkProgress == 1 && medalAnim >= 1F) {
                medalAnim = 1F;
                ImageDrawer.drawImage(frameBuffer, "jiesuan_shengli_wancheng.png", (int)(272F + 256F * (1 - medalAnim) / 2F),
                        (int)(154F + 102F * (1 - medalAnim) / 2F), (int)(256F * medalAnim),
                        (int)(102F * medalAnim), 255, false, null);
                updateStarEffects();
                // Once set, this stays true, so the reward panel keeps drawing on every later
                // call.
                hasPending = true;
            }

            if (hasPending) {
                drawRewardPanel();
                    if (GameConfig2.showKoReward) {
                        if (callback != null) {
                            // medalAnim is already 1 here, so the box is drawn at its full 256 by
                            // 102.
                            ImageDrawer.drawImage(frameBuffer, "car_jiesuan_jiangli_kuang.png", 520, 60, (int)(256F * medalAnim),
                                    (int)(102F * medalAnim), 255, false, null);
                            TextDrawer.drawText(frameBuffer, "恭喜您：完成" + callback.getKoCount() + " KO数", 530, 68, Color.rgb(157, 10, 2), 22F);
                            TextDrawer.drawText(frameBuffer, "获得了奖励：" + callback.getRewardText(), 530, 100, Color.rgb(157, 10, 2), 22F);
                        }
                    }
            }

        } else {
            ImageDrawer.drawImage(frameBuffer, "jiesuan2_bg.png", 0, 113, 0, 0, 255, false, null);

            if (raceType == 0) {
                // baseCount picks the image suffix, so 8 loads "jiesuan2_mingci8.png".
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_mingci" + baseCount + ".png", 250, 8, 0, 0, 255, false, null);
            } else {
                // gameMode 3 and 2 show different banners; any other value shows none.
                if (gameMode == 3) {
                    ImageDrawer.drawImage(frameBuffer, "jiesuan2_shengli.png", 268, 8, 0, 0, 255, false, null);
                } else {
                    if (gameMode == 2) {
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_shibai.png", 268, 8, 0, 0, 255, false, null);
                    }
                }
            }

            if (gameMode == 3 && inSettlement) {
                if (Settings.giftEnabled) {
                    GamePayHelper.prepare();
                    // The icon draws only on calls where isReady returns true after prepare.
                    if (GamePayHelper.isReady()) {
                        voiceFrame++;
                        // voiceFrame counts 1..99 and then 0. The offset rises to 5.6 by frame 7,
                        // falls to about -7.2 by frame 23, and climbs back to about -0.8 by frame
                        // 31. It then holds until frame 0 resets it.
                        if (voiceFrame > 99) {
                            voiceFrame = 0;
                        }
                        if (voiceFrame >= 0 && voiceFrame < 8) {
                            voiceOffset = 0.8F * voiceFrame;
                        } else if (voiceFrame >= 8 && voiceFrame < 24){
                            voiceOffset -= 0.8F;
                        } else if (voiceFrame >= 24 && voiceFrame < 32) {
                            voiceOffset += 0.8F;
                        }
                        if (closePressed) {
                            // While pressed, both icons draw at 0.9 scale. Only icon2 moves with
                            // the offset.
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon2.png", closeX + (int) voiceOffset, closeY, 0, 0, 255, false, null, 0.9F);
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon1.png", closeX, closeY, 0, 0, 255, false, null, 0.9F);
                        } else {
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon2.png", closeX + (int) voiceOffset, closeY, 0, 0, 255, false, null);
                            ImageDrawer.drawImage(frameBuffer, "car_0.1yousheng_icon1.png", closeX, closeY, 0, 0, 255, false, null);
                        }
                    }
                }

            }
            int i;
            for (i = 0; i < 5; i++) {
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 307 + i * 40, 79, 0, 0, 255, false, null);
            }
            // killCount2 must stay between 0 and 5, because hp, slotUsed and slotCount have five
            // entries.
            for (i = 0; i < killCount2; i++) {
                if (i == 0) {
                    if (hp[i] > 1F) {
                        // The size shrinks by scaleDecay each call. With 0.6 that gives 10 → 6 →
                        // 3.6 → 2.16 → 1.296 → 0.78, and the value is then pinned to 1. That is
                        // about five calls per star.
                        hp[i] *= scaleDecay;
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, null, hp[i]);
                    } else if (hp[i] <= 1F) {
                        if (!slotUsed[i]) {
                            if (Settings.soundOn) {
                                SoundPlayer.play(SoundId.STAR);
                            }
                            // A count of 10 shakes the screen for nine calls, and the last count
                            // puts shakeOffset back to 0. The next star can start only once the
                            // count reaches 0.
                            slotCount[i] = 10;
                            slotUsed[i] = true;
                        }
                        hp[i] = 1F;
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307, 79, 0, 0, 255, false, null, hp[i]);
                    }
                } else {
                    // Each star after the first waits until the one before it has settled at
                    // exactly 1 and its shake counter has run down to 0. This makes the stars land
                    // one after another.
                    if (hp[i - 1] == 1 && slotCount[i - 1] == 0) {
                        if (hp[i] > 1F) {
                            hp[i] *= scaleDecay;
                            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307 + i * 40, 79, 0, 0, 255, false, null, hp[i]);
                        } else {
                            if (!slotUsed[i]) {
                                if (Settings.soundOn) {
                                    SoundPlayer.play(SoundId.STAR);
                                }
                                slotCount[i] = 10;
                                slotUsed[i] = true;
                            }
                            hp[i] = 1F;
                            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 307 + i * 40, 79, 0, 0, 255, false, null, hp[i]);
                        }
                    }
                }

                if (slotCount[i] > 1) {
                    slotCount[i]--;
                    switch (blinkIndex) {
                        case 0: ImageDrawer.shakeOffset = -5F; break;
                        case 1: ImageDrawer.shakeOffset = -5F; break;
                        case 2: ImageDrawer.shakeOffset = 5F; break;
                        case 3: ImageDrawer.shakeOffset = 5F; break;
                    }

                    // blinkIndex is shared by all stars and cycles 0 to 3, giving the pattern -5,
                    // -5, +5, +5.
                    if (++blinkIndex > 3) {
                        blinkIndex = 0;
                    }
                } else if (slotCount[i] == 1) {
                    ImageDrawer.shakeOffset = 0F;
                    slotCount[i]--;
                }
            } // End for.

            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 153, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 203, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 32, 253, 0, 0, 255, false, null);

            if (raceType == 0) {
                TextDrawer.drawText(frameBuffer, "获得比赛冠军", 75, 162, 0, 22F);
                TextDrawer.drawText(frameBuffer, "获得比赛亚军", 75, 212, 0, 22F);
                TextDrawer.drawText(frameBuffer, "获得比赛季军", 75, 262, 0, 22F);
            } else if (raceType == 1) {
                // The limits round up. For targetSeconds 45 they read 32, 39 and 45.
                TextDrawer.drawText(frameBuffer, (int) Math.ceil(ResultScreen.targetSeconds * 0.7) + "秒内完成比赛", 75, 162, 0, 22F);
                TextDrawer.drawText(frameBuffer, (int) Math.ceil(ResultScreen.targetSeconds * 0.85) + "秒内完成比赛", 75, 212, 0,22F);
                TextDrawer.drawText(frameBuffer, ResultScreen.targetSeconds + "秒内完成比赛", 75, 262, 0, 22F);
            } else if (raceType == 3) {
                // The limits round up. For goalTime 7 they read 10, 9 and 7.
                TextDrawer.drawText(frameBuffer, "击飞" + (int) Math.ceil(goalTime * 1.3) + "名车手以上", 75, 162, 0, 22F);
                TextDrawer.drawText(frameBuffer, "击飞" + (int) Math.ceil(goalTime * 1.15) + "名车手以上", 75, 212, 0, 22F);
                TextDrawer.drawText(frameBuffer, "击飞" + (int) Math.ceil(goalTime) + "名车手以上", 75, 262, 0, 22F);
            } else if (raceType == 2) {
                TextDrawer.drawText(frameBuffer, "提前20秒完成比赛", 75, 162, 0,22F);
                TextDrawer.drawText(frameBuffer, "提前10秒完成比赛", 75, 212, 0, 22F);
                TextDrawer.drawText(frameBuffer, "击败赛道首领", 75, 262, 0, 22F);
            }

            // This loop runs only while baseCount is below 4: i goes from 2 up to 5 - baseCount.
            // If baseCount is 0 or less, i reaches 5 and runs past the five entries of
            // bonusScales.
            for (i = 2; i < 4 - baseCount + 2; i++) {
                // The stars form a chain. Slot i grows only once slot i - 1 is exactly 1, and the
                // two extra-goal slots (0 and 1) start the chain.
                if (bonusScales[i - 1] == 1F) {
                    if (bonusScales[i] < 1F) {
                        // Dividing by 0.6 grows 0.1 → 0.17 → 0.28 → 0.46 → 0.77 → 1.29. The last
                        // value is drawn once, then the next call clamps it to 1.
                        bonusScales[i] /= scaleDecay;
                        // At scale 1 this gives x = 32 and y = (4 - i) * 50 + 153, the same spot
                        // as the empty star drawn for that row. i = 4 lands on the top row at 153.
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 66 - (int) (34 * bonusScales[i]), (4 - i) * 50 + 153 + 35 - (int) (35 * bonusScales[i]),
                                0, 0, 255, false, null, bonusScales[i]);
                    } else {
                        bonusScales[i] = 1F;
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 66 - (int) (34 * bonusScales[i]), (4 - i) * 50 + 153 + 35 - (int) (35 * bonusScales[i]),
                                0, 0, 255, false, null, bonusScales[i]);
                    }
                }
            }

            if (GameConfig2.currentLevel.getInfoFlag() != 0) {
                // levelInfo must be set whenever the extra goal is non-zero.
                TextDrawer.drawText(frameBuffer,levelInfo.getName(),76, 322, Color.rgb(255, 144, 2), 25F);
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 6, 316, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_star2.png", 40, 316, 0, 0, 255, false, null);
                if (finished2) {
                    if (bonusScales[0] < 1F) {
                        bonusScales[0] /= scaleDecay;
                    } else {
                        bonusScales[0] = 1F;
                    }
                    ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 40 - (int) (34 * bonusScales[0]), 316 + 35 - (int) (35 * bonusScales[0]), 0, 0, 255, false, null, bonusScales[0]);
                    if (bonusScales[0] == 1F) {
                        if (bonusScales[1] < 1F) {
                            bonusScales[1] /= scaleDecay;
                        } else {
                            bonusScales[1] = 1F;
                        }
                        ImageDrawer.drawImage(frameBuffer, "jiesuan2_star1.png", 74 - (int) (34 * bonusScales[1]), 316 + 35 - (int) (35 * bonusScales[1]), 0, 0, 255, false, null, bonusScales[1]);
                    }
                } else {
                    // With no extra goal, or an extra goal that is not finished, both slots jump
                    // to 1 so the chain above can still move on.
                    bonusScales[0] = 1F;
                    bonusScales[1] = 1F;
                }
            } else {
                bonusScales[0] = 1F;
                bonusScales[1] = 1F;
            }

            if (rowOffsets[0] < 0) {
                // The offset goes -50, -47, … -5, -2, 1 and then clamps to 0. The next row starts
                // only once this one is exactly 0.
                rowOffsets[0] += rowSpeed;
            } else {
                rowOffsets[0] = 0;
            }

            ImageDrawer.drawImage(frameBuffer, "jiesuan2_saidaojiangli.png", 423, rowOffsets[0] + 145, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[0] + 141, 0, 0, 255, false, null);

            // rewardList must be set before the non-victory branch draws.
            if (rewardList.getRaceRewards().size() > 0) {
                for (i = 0; i < rewardList.getRaceRewards().size(); i++) {
                    // Type 3 sets the gold used in the totals; if there are several, the last one
                    // wins. Type 6 draws a second icon and amount, and any other type draws
                    // nothing.
                    switch (((RewardItem) rewardList.getRaceRewards().get(i)).getType()) {
                        case 3:
                            rowValueA = ((RewardItem) rewardList.getRaceRewards().get(i)).getAmount();
                            ImageDrawer.drawNumber(frameBuffer, "" + rowValueA, 560, rowOffsets[0] + 145, 0, 0, "pve_shuzi_", 10);
                            break;
                        case 6:
                            ImageDrawer.drawImage(frameBuffer, "main_icon_lingjian.png", 611, rowOffsets[0] + 140, 0, 0, 255, false, null);
                            ImageDrawer.drawNumber(frameBuffer, "" + ((RewardItem) rewardList.getRaceRewards().get(i)).getAmount(), 655, rowOffsets[0] + 145, 0, 0, "pve_shuzi_", 10);
                            break;
                    }
                }
            } else {
                // An empty reward list still shows a 0 so the row is never blank.
                rowValueA = 0;
                ImageDrawer.drawNumber(frameBuffer, "" + rowValueA, 560, rowOffsets[0] + 145, 0, 0, "pve_shuzi_", 10);
            }

            if (rewardList.isRaceFirstTime()) {
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, rowOffsets[0] + 137, 0, 0, 255, false, null);
            }

            // While the row slides in, the total ticks up by 3 per call. In the window from -10 to
            // -1 (hit at -8, -5 and -2) it snaps to the exact sum, so the ticking only affects the
            // display.
            if (rowOffsets[0] < -10) {
                totalGold += 3;
            } else {
                if (rowOffsets[0] >= -10 && rowOffsets[0] < -1) {
                    totalGold = rowValueA;
                }
            }
            if (rowOffsets[0] == 0) {
                if (rowOffsets[1] < 0) {
                    rowOffsets[1] += rowSpeed;
                } else {
                    rowOffsets[1] = 0;
                }
                ImageDrawer.drawImage(frameBuffer, "jiesuan2_ewaitiaozhan.png", 423, rowOffsets[1] + 182, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[1] + 178, 0, 0, 255, false, null);

                if (rewardList.getChallengeRewards().size() > 0) {
                    for (i = 0; i < rewardList.getChallengeRewards().size(); i++) {
                        switch (((RewardItem) rewardList.getChallengeRewards().get(i)).getType()) {
                            case 3:
                                rowValueB = ((RewardItem) rewardList.getChallengeRewards().get(i)).getAmount();
                                ImageDrawer.drawNumber(frameBuffer, "" + rowValueB, 560, rowOffsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                                break;
                            case 6:
                                ImageDrawer.drawImage(frameBuffer, "main_icon_lingjian.png", 611, rowOffsets[1] + 177, 0, 0, 255, false, null);
                                ImageDrawer.drawNumber(frameBuffer, "" + ((RewardItem) rewardList.getChallengeRewards().get(i)).getAmount(), 655, rowOffsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                                break;
                        }
                    }
                } else {
                    rowValueB = 0;
                    ImageDrawer.drawNumber(frameBuffer, "" + rowValueB, 560, rowOffsets[1] + 182, 0, 0, "pve_shuzi_", 10);
                }

                if (rewardList.isChallengeFirstTime()) {
                    ImageDrawer.drawImage(frameBuffer, "jiesuan2_shouci.png", 700, rowOffsets[1] + 174, 0, 0, 255, false, null);
                }

                if (rowOffsets[1] < -10) totalGold += 3;
                else if (rowOffsets[1] >= -10 && rowOffsets[1] < -1) totalGold = rowValueA + rowValueB;
            }
            if (rowOffsets[1] == 0) {
                if (rowOffsets[2] < 0) {
                    rowOffsets[2] += rowSpeed;
                } else {
                    rowOffsets[2] = 0;
                }

                ImageDrawer.drawImage(frameBuffer, "jiesuan2_bisaibiaoxian.png", 423, rowOffsets[2] + 219, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[2] + 215, 0, 0, 255, false, null);
                ImageDrawer.drawNumber(frameBuffer, "" + bonusGold, 560, rowOffsets[2] + 219, 0, 0, "pve_shuzi_", 10);

                if (bonusItem > 0) {
                    ImageDrawer.drawImage(frameBuffer, "main_icon_lingjian.png", 611, rowOffsets[2] + 214, 0, 0, 255, false, null);
                    ImageDrawer.drawNumber(frameBuffer, "" + bonusItem, 655, rowOffsets[2] + 219, 0, 0, "pve_shuzi_", 10);
                }

                if (rowOffsets[2] < -10) {
                    totalGold += 3;
                } else if (rowOffsets[2] >= -10 && rowOffsets[2] < -1) {
                    totalGold = rowValueA + rowValueB + bonusGold;
                }
            }
            if (rowOffsets[2] == 0) {
                if (rowOffsets[3] < 0) {
                    rowOffsets[3] += rowSpeed;
                } else {
                    rowOffsets[3] = 0;
                }

                ImageDrawer.drawImage(frameBuffer, "jiesuan2_pingxing.png", 423, rowOffsets[3] + 256, 0, 0, 255, false, null);
                ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, rowOffsets[3] + 252, 0, 0, 255, false, null);
                ImageDrawer.drawNumber(frameBuffer, "" + killCount2 * 50, 560, rowOffsets[3] + 256, 0, 0, "pve_shuzi_", 10);

                if (rowOffsets[3] < -10) {
                    totalGold += 3;
                } else {
                    // The last row has no window check, so once it reaches -10 the total always
                    // ends at the exact sum. For example, 3 kills adds 150.
                    totalGold = rowValueA + rowValueB + bonusGold + killCount2 * 50;
                    // allReady becomes true only after the last row has moved within 10 pixels of
                    // its place.
                    allReady = true;
                }
            }

            ImageDrawer.drawImage(frameBuffer, "jiesuan2_zongjinbi.png", 423, 328, 0, 0, 255, false, null);
            ImageDrawer.drawImage(frameBuffer, "main_icon_gold.png", 519, 324, 0, 0, 255, false, null);
            ImageDrawer.drawNumber(frameBuffer, "" + totalGold , 560, 328, 0, 0, "pve_shuzi_", 10);
        }
    }
	/**
	 * Both conditions are required: inputLocked is static and shared by all screens, while active
	 * belongs to this instance.
	 */
	final boolean isActive(){
		return !inputLocked && active;
	}
	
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
			MathUtil.randomInt(50, sceneConfig.getFrames().length - 50);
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

    /** Runs the race clock on while the race runs, and the HUD timer with it. */
    private void updateClock() {
        if (gameMode == 1) {
            raceClock += Math.min((long) frameDelta, 100L);
        }
        now = currentTime = gameTime = timeLeft = timerMs = playTime = raceClock;
        warmup = minuteCount * 60 + countdownTick;
        minutes = minuteCount;
        seconds = countdownTick;
        hundredths = (int) (windowElapsed / 10L);
    }

    /** At GO the race starts: from then on the karts' speeds run. */
    private void onPhaseChanged() {
        if (countdownTick >= 0 && raceStartTime <= 0L) {
            raceStartTime = System.currentTimeMillis();
        }
    }

    /** Next stage: the next level of the level list (after the last, the first). */
    static void startMenu() {
        int next = (GameConfig2.stageIndex + 1) % Settings.levelList.size();
        GameConfig2.chapterIndex = next / 10;
        GameConfig2.levelIndex = next % 10;
        GameConfig2.startMode(modeSingle);
    }

    /** A pack bought after the race: its dialog closes and the item counts show what it gave. */
    public static void onGiftPackBought() {
        menuOpen = false;
        freeTryLeft = ItemFactory.getInstance().getCount(0);
        pendingKills = ItemFactory.getInstance().getCount(1);
        boostCount = ItemFactory.getInstance().getCount(2);
    }

    public static void onCarPackBought() {
        onGiftPackBought();
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
    	frameStartTime = System.currentTimeMillis();
    	frameCount2++;
    	if(frameCount2%50 == 0){
  		ImageDrawer.log("doPhysics");
    	}
        
        if (!raceRunning) {
            frameBuffer.clear(RGBColor.BLACK);
            ImageDrawer.drawImage(frameBuffer, "back.jpg", 0, 0, 800, 512, 255, false, (RGBColor) null);            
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
                	                    timeScale = Math.min((frameDelta = System.currentTimeMillis() - nowMs), 100L) / 100.0F;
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
                frameBuffer.clear(Settings.backgroundColor);
                world.renderScene(frameBuffer);
                world.draw(frameBuffer);
                
                
                
                // Each tick lasts many frames, so stepDone makes each scripted camera placement
                // run only once. The track must hold at least 681 points (stage 0) or 881 points
                // (other stages).
                if(countdownTick==-7 && !stepDone[0]){
                	switch (sceneConfig.getStage()) {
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
                	
                	camera.setPosition( MathUtil.pointsAround(playerCar,6.0f)[5].x,MathUtil.pointsAround(playerCar,6.0f)[5].y-1.0f,MathUtil.pointsAround(playerCar,6.0f)[5].z);                 
                	camera.lookAt(playerCar.getTransformedCenter());
                    		stepDone[1]=true;
                }
                
                if(countdownTick==-1 && !stepDone[2]){
                	
                	camera.setPosition( MathUtil.pointsAround(playerCar,8.0f)[0].x,playerCar.getTransformedCenter().y-1.5f,MathUtil.pointsAround(playerCar,8.0f)[0].z);
        			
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
            			ImageDrawer.drawImage(frameBuffer, "bisai_zhunbei_3.png", (800/2 - (int)(800*countdownScale3/2) ), (480/2 - (int)(800*countdownScale3/2)), (int)(800*countdownScale3), (int)(800*countdownScale3), 255, false, null);            			
            		}
            		else if(countdownTick < -2 && countdownTick >= -3)
            		{//2
            			if(countdownScale2 > 0.1 && countdownScale2 < 0.3)
            				countdownScale2 -= 0.005;
            			else
            				countdownScale2 -= 0.05;		           			
            			if(countdownScale2>0.1)
            			ImageDrawer.drawImage(frameBuffer, "bisai_zhunbei_2.png", (800/2 - (int)(800*countdownScale2/2) ), (480/2 - (int)(800*countdownScale2/2)), (int)(800*countdownScale2), (int)(800*countdownScale2), 255, false, null);            			
            		}           		
            		else if(countdownTick < -1 && countdownTick >= -2)
            		{//1
            			if(countdownScale1 > 0.1 && countdownScale1 < 0.3)
            				countdownScale1 -= 0.005;
            			else
            				countdownScale1 -= 0.05;		           			
            			if(countdownScale1>0.1)
            			ImageDrawer.drawImage(frameBuffer, "bisai_zhunbei_1.png", (800/2 - (int)(800*countdownScale1/2) ), (480/2 - (int)(800*countdownScale1/2)), (int)(800*countdownScale1), (int)(800*countdownScale1), 255, false, null);            			
            		}            		
            		else if(countdownTick < 0 && countdownTick >= -1)
            		{//go

            			// The growth step rises by 0.0125 every frame, so goScale after n frames
            			// is 0.00625*n*(n+1). It passes 5, and the image stops being drawn, after
            			// about 28 frames.
            			cameraPitch +=2.5f;
            			goScale += 0.005*cameraPitch;          			            			
            			if(goScale<5)
            				ImageDrawer.drawImage(frameBuffer, "bisai_zhunbei_go.png", (800/2 - (int)(892*goScale/2) ), (480/2 - (int)(488*goScale/2)), (int)(892*goScale), (int)(488*goScale), 255, false, null);            			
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
            				
            				ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);	    			
	            			
                    		// The caption text is drawn only while the panel is fully in, at
                    		// panelOffset 0. The images follow the slide.
                    		if(panelOffset == 0)
                    		{
	                    		TextDrawer.drawText(frameBuffer, "在破坏赛中跑再快都没用，", 80+151,59+10, -256, 20.0f);
	                    		TextDrawer.drawText(frameBuffer, "击败你的对手们", 80+151,52+60);
                    		}
            				GamePayHelper.getInstance();
            				GamePayHelper.setFlag(1);
            			}
            			else
                		{
            				ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);	
                    		if(panelOffset == 0)
                    		{
	                    		TextDrawer.drawText(frameBuffer, "破坏赛模式", 80+151,59+10, -256, 20.0f);
	                    		TextDrawer.drawText(frameBuffer, "击败指定数量的对手", 80+151,52+60);
                    		}
                		}
    				}
    				else if(raceType == 1)
    				{
    					
    					GamePayHelper.getInstance();
    					if(!GamePayHelper.isFlagSet(2))
    	    			{
    						ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);	    			
                    		if(panelOffset == 0)
                    		{
                    			TextDrawer.drawText(frameBuffer, "别理那些烦人的家伙。", 80+151,59+10, -256, 20.0f);
            					TextDrawer.drawText(frameBuffer, "尽快抵达终点！", 80+151,52+60);
                    		}
        					GamePayHelper.getInstance();
        					GamePayHelper.setFlag(2);
    	    			}
    					else 
                		{
            				ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                    		ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);
                    		if(panelOffset == 0)
                    		{
	                    		TextDrawer.drawText(frameBuffer, "计时赛模式", 80+151,59+10, -256, 20.0f);
	                    		TextDrawer.drawText(frameBuffer, "时间内完成比赛", 80+151,52+60);
                    		}
                		}  
    					
    				}
    				else if(raceType == 2)
    				{
    					ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_fudongkuang.png", 212, 5+60+panelOffset, 426, 92, 255, false, null);
                		ImageDrawer.drawImage(frameBuffer, "car_jiaoxue_meinv2.png", 476, 7+10+panelOffset, 131, 138, 255, false, null);
                		if(panelOffset == 0)
                		{
                    		TextDrawer.drawText(frameBuffer, "首领追逐战", 80+151,59+10, -256, 20.0f);
                    		TextDrawer.drawText(frameBuffer, "追上并击败首领车手！", 80+151,52+60);
                		}
    				}
    				
            	}
            		
               
            	 // SoundId and onPhaseChanged fire once per tick change rather than once per frame,
            	 // because lastPhase is updated right after.
            	 if (lastPhase != countdownTick && timeLeft <= 0L) {
                     boolean ok = Settings.specialMode;	
                    if (countdownTick == -4) {              
            			SoundPlayer.play(SoundId.countThree); 
                    }
                    else if (countdownTick == -3) {
            				SoundPlayer.play(SoundId.countTwo); 
            				if(GameState.soundMode != 2)
            				SoundPlayer.play(SoundId.engineStart);          				
                    }
                    else if (countdownTick == -2) { 
            			SoundPlayer.play(SoundId.countOne);            			
                    }
                    else if (countdownTick == -1) {               
                        
            			SoundPlayer.play(SoundId.countGo);
            			if(GameState.soundMode != 2)
            			SoundPlayer.play(SoundId.engineRun, 0.7f, 0, 0L);            			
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
            				drawHud();
            			}
            	}
            	else if ((this.timeLeft <= 3000L) || (!this.autoSteer))
                {
                	this.hintEndTime= 0L;
                	this.boostEndTime = 0L;
                }
                else
                {
                	drawHud();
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
                        ResultScreen.show = false;
                        GameConfig.showResult = false;
                        offsetY = -480;
                        pendingAction = 0;
                    }
                }
            	                
                if (mode == modeSingle) {               	
                    if (raceType == 0 || raceType == 4 || raceType == 20) {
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
                if(Settings.levelIndex == 0){
                	if(GameConfig2.guideStep == 21){
                		if(playerCar.trackIndex >= 250){
                			// The AI car is placed at track index 800, one unit to the side of the
                			// player. It goes to the other side when +1 would reach the track's
                			// maxOffset.
                			if(playerCar.lateralOffset+1.0f < playerCar.track.halfWidth)
                			aiCars[0].placeAt(800,(playerCar.lateralOffset+1.0f),0);
                			else
                			aiCars[0].placeAt(800,(playerCar.lateralOffset-1.0f),0);
                			GameConfig2.guideStep = 22;
                		}	
                	}else if(GameConfig2.guideStep == 22){
                		if(playerCar.trackIndex >= 270){
                			countdownState =-1;
                		}	
                	}else  if(GameConfig2.guideStep == 23){
                		if(playerCar.trackIndex >= 690){
                			gameMode = 5;     
                			GameConfig2.guideStep = 24;
                		}	
                	}else if(GameConfig2.guideStep == 25){
                		if(playerCar.trackIndex >= 960){
                			gameMode = 5;     
                			GameConfig2.guideStep = 26;
                		}	
                	}
                }
                
                // scripted steps of the battle tutorial: its first dialog once the race is under
                // way, the next 2 s after the intro, the boost lesson when the shield has run out
                if (Settings.gameType == 1 && countdownTick >= 0) {
                	if (sceneId == 31) {
                		gameMode = 5;
                		sceneId = 32;
                	} else if (sceneId == 35) {
                		sceneStartTime = System.currentTimeMillis();
                		sceneId = 36;
                	} else if (sceneId == 310 && System.currentTimeMillis() - sceneStartTime > 20000) {
                		gameMode = 5;
                		sceneId = 315;
                	}
                }

                if( Settings.levelIndex<=0){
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
                    updateFinishScene();

                }                                  
                
                if (timerMs > 0L && gameMode == 1) {
                    // This warning is for multi-lap races only. It plays once, when the player
                    // enters the last lap, which is round index lapCount - 1.
                    if (lapCount > 1 && playerCar.getRoundIndex() == lapCount - 1 && !lapWarned) {
                        SoundPlayer.play(SoundId.finalLap);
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
                            } else if (Settings.levelIndex == 0) {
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
                            		if(aiCars[i].stateTimer >= 3 || aiCars[i].getGuard().getVisibility()){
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
                    		if(nextSpawnTime - elapsedTime <=0)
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
        // The world is built only while MainActivity.masterActivity is null, so a recreated surface
        // reuses the existing world.
        if (MainActivity.masterActivity == null) {
            world = new World();
            World.setDefaultThread(physicsThread);  
             world.setAmbientLight(10, 10, 10); 
            world.setClippingPlanes(-1f, (float)(18000));
            // 3042 is GL_BLEND. Factors 1 and 771 are GL_ONE and GL_ONE_MINUS_SRC_ALPHA, which
            // blend premultiplied alpha.
            gl.glEnable(3042);
            gl.glBlendFunc(1, 771);
            if (MainActivity.masterActivity == null) {
                MainActivity.masterActivity = MainActivity.currentInstance;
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
      if(((inputLocked ? false : active)) && ((canPlaceAt(x, y)) && (Settings.controlMode == 0) && 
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
    	  if ((canPlaceAt(x, y)) && (Settings.controlMode == 0))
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

	/**
	 * Popup buttons take precedence over everything else. Most branches only record which button
	 * is under the finger, clearing the flag when the touch falls outside it. The in-race gameMode
	 * 1 branch acts at once: it consumes items, plays sounds and reports stats.
	 */
	public final void onTouchDown(float touchX, float touchY) {
		System.out.println("doTouchDown---------");
		if (GameConfig2.payDialogShown) {
			// The popup hit tests use strict bounds, so a touch on the edge misses. The other
			// tests include their edges.
			if (touchX > GameConfig2.payDialogCloseX && touchY > GameConfig2.payDialogCloseY
					&& touchX < GameConfig2.payDialogCloseX + 35
					&& touchY < GameConfig2.payDialogCloseY + 35) {

				GameConfig2.payDialogClosePressed = true;
			} else {
				GameConfig2.payDialogClosePressed = false;
			}
			if (touchX > GameConfig2.payDialogButtonX && touchY > GameConfig2.payDialogButtonY
					&& touchX < GameConfig2.payDialogButtonX + 190
					&& touchY < GameConfig2.payDialogButtonY + 60) {
				GameConfig2.payDialogButtonPressed = true;
			} else {
				GameConfig2.payDialogButtonPressed = false;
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

			} else if (Settings.gameType == 0
					&& (GameConfig2.guideStep == 20
							|| GameConfig2.guideStep == 24 || GameConfig2.guideStep == 26)
					&& tutorialIndex >= 0) {
				if (GameConfig2.guideStep == 20) {
					if (touchX >= buttonX4 && touchX <= buttonX4 + 140
							&& touchY >= buttonY4 && touchY <= buttonY4 + 60) {
						okPressed = true;
					} else {
						okPressed = false;
					}

				} else if (GameConfig2.guideStep == 21) {
					if (touchX >= buttonX4 && touchX <= buttonX4 + 140
							&& touchY >= buttonY4 && touchY <= buttonY4 + 60) {
						okPressed = true;
					} else {
						okPressed = false;
					}
				} else if (GameConfig2.guideStep == 23) {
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
								&& now > 0;

						if (acceptingTouch) {
							boolean cleared = false;
							// nextPriceTime acts as a cooldown. A use at finished 5000 sets it to
							// 6000, so the next press counts only once finished is above 6000.
							// Running out of free tries and getting the buy prompt does not start
							// the cooldown.
							if (nextPriceTime < now) {
								Analytics.log(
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
										Analytics.logEvent("2",
												Analytics.itemUseLevel, "c", "0");
									} else {
										// level id padded to three digits
										if (GameConfig2.currentLevel.getLevelNumber() < 10) {
											int modelIndex = GameConfig2.currentLevel
													.getLevelNumber();
											Analytics
													.logEvent("2", Analytics.itemUseLevel,
															"00" + modelIndex,
															"0");
										} else if (GameConfig2.currentLevel.getLevelNumber() >= 10
												&& GameConfig2.currentLevel.getLevelNumber() < 100) {
											// Stage 42 is reported as "042". From 100 up the
											// number is used as it is.
											Analytics
													.logEvent("2", Analytics.itemUseLevel,
															"0" + GameConfig2.currentLevel.getLevelNumber(),
															"0");
										} else {
											Analytics
													.logEvent("2", Analytics.itemUseLevel,
															""
																	+ GameConfig2.currentLevel
																			.getLevelNumber(),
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
										Analytics.logEvent("2",
												Analytics.itemBuyPrompt, "c", "0");
									} else {
										pendingText = "a";
										Analytics.logEvent("2",
												Analytics.itemBuyPrompt, "a", "0");
									}
								}
							}
							if (cleared) {
								nextPriceTime = now + 1000L;
								// The rider's pose starts from its first frame (not a lean's), matching
								// the attack path below.
								playerCar.getAnimator().setSpeed(0.0f);
								playerCar.changeState(12);
							}
						}

						acceptingTouch = touchX >= boostX - 20
								&& touchX <= boostX + 90 && touchY >= boostY - 20
								&& touchY <= boostY + 90 && now > 0 && !bombActive;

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

									Analytics.logEvent("4",
											Analytics.boostUseCount, "", "0");
									Analytics.logEvent("2",
											Analytics.boostUse, "", "0");

									if (mode == defaultCharacterId) {
										Analytics.logEvent("2",
												Analytics.boostUseLevel, "c", "0");
									} else {
										if (GameConfig2.currentLevel.getLevelNumber() < 10) {
											int modelIndex = GameConfig2.currentLevel
													.getLevelNumber();
											Analytics
													.logEvent("2", Analytics.boostUseLevel,
															"00" + modelIndex,
															"0");
										} else if (GameConfig2.currentLevel.getLevelNumber() >= 10
												&& GameConfig2.currentLevel.getLevelNumber() < 100) {
											Analytics
													.logEvent("2", Analytics.boostUseLevel,
															"0" + GameConfig2.currentLevel.getLevelNumber(),
															"0");
										} else {
											Analytics
													.logEvent("2", Analytics.boostUseLevel,
															""
																	+ GameConfig2.currentLevel
																			.getLevelNumber(),
															"0");
										}

									}
									uploadTask(104, 1);

									// Example: a boost at finished 20000 with the default
									// boostDuration of 1000 ends at 21000.
									boostEndTime = now + boostDuration;
									hudImageName = "hudong_jisuchongci.png";
								}
								else {

									gameMode = 5;
									endRequested = true;
									pendingAction = 1;
									itemType = 2;
									if (mode == defaultCharacterId) {
										pendingText = "c";
										Analytics.logEvent("2",
												Analytics.boostBuyPrompt, "c", "0");
									} else {
										pendingText = "a";
										Analytics.logEvent("2",
												Analytics.boostBuyPrompt, "a", "0");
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
								&& now > 0;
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
								&& now > 0;

						// buyButton starts as null and must be set before a touch reaches this
						// branch.
						if (acceptingTouch && buyButton.ready) {
							Analytics.log(
									"price",
									PayStatReporter.getInstance().getSession().getChannel()
											+ "--"
											+ PayItemTable.getInstance().getItem(
													1).getPrice());
							boolean purchased = false;

							// canPurchase is set false after one successful attack and is not set
							// back in this method, so a second attack needs it reset elsewhere.
							if (canPurchase) {

								if (pendingKills > 0) {
									// Marks the first available rival among the first carIndex
									// entries, so aiCars must hold at least carIndex cars.
									// buyButton is locked only when a rival is found.
									for (int i = 0; i < carIndex; i++) {
										if (aiCars[i].available) {
											rivalVisible = i;
											aiCars[i].available = false;
											buyButton.ready = false;
											purchased = true;
											break;
										}
									}
									// The sound and the attack state follow only when this touch
									// chose a rival; an earlier throw's index may still be stored.
									if (purchased) {
										SoundPlayer.play(SoundId.attack);
									}
								} else {

									gameMode = 5;
									endRequested = true;
									pendingAction = 1;
									itemType = 1;
									if (mode == defaultCharacterId) {
										pendingText = "c";
										Analytics.logEvent("2",
												Analytics.attackBuyPrompt, "c", "0");
									} else {
										pendingText = "a";
										Analytics.logEvent("2",
												Analytics.attackBuyPrompt, "a", "0");
									}
								}
							}
							if (purchased) {
								playerCar.getAnimator().setSpeed(0.0f);
								playerCar.changeState(6);
								Analytics.logEvent("2",
										Analytics.attackUse, "", "0");
								if (mode == defaultCharacterId) {
									Analytics.logEvent("2",
											Analytics.attackUseLevel, "c", "0");
								} else {
									if (GameConfig2.currentLevel.getLevelNumber() < 10) {
										int modelIndex = GameConfig2.currentLevel
												.getLevelNumber();
										Analytics.logEvent(
												"2", Analytics.attackUseLevel, "00"
														+ modelIndex, "0");
									} else if (GameConfig2.currentLevel.getLevelNumber() >= 10
											&& GameConfig2.currentLevel.getLevelNumber() < 100) {
										Analytics.logEvent(
												"2", Analytics.attackUseLevel, "0"
														+ GameConfig2.currentLevel.getLevelNumber(), "0");
									} else {
										Analytics.logEvent(
												"2", Analytics.attackUseLevel, ""
														+ GameConfig2.currentLevel.getLevelNumber(), "0");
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
						// The null test comes first so getLevelNumber is never called on a missing
						// stage. Stage 99 shows no second button.
						if (GameConfig2.currentLevel == null || GameConfig2.currentLevel.getLevelNumber() != 99) {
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
					if (Settings.gameType == 0) {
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
			if (gameMode == 1 && Settings.gameType > 0) {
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
	}}
