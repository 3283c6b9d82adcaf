package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.core.GamePayHelper;
import com.core.data.Shape;
import com.core.data.battle.BattleResult;
import com.core.data.progress.RaceProgress;
import com.core.data.reward.RewardData;
import com.core.data.track.TrackInfo;
import com.core.item.ItemFactory;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.PolygonManager;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.jallatro.effect.EffectManager;
import com.jallatro.model.ItemBox;
import com.jallatro.model.Kart;
import com.jallatro.model.RoadModel;
import com.jallatro.model.RoadSection;
import com.jallatro.model.TrackCamera;
import com.jallatro.moto3d2.qihu.Analytics;
import com.jallatro.moto3d2.qihu.VehicleConfig;
import com.jallatro.mypay.PayManager;
import com.jallatro.mypay.PayResultHandler;
import com.jallatro.sound.SoundPlayer;
import com.jallatro.tools.MathUtil;
import com.jallatro.tools.Settings;
import com.jallatro.ui.GameDialog;
import com.jallatro.ui.HudPanel;
import com.jallatro.ui.MenuPanel;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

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
    static MenuPanel menuPanel;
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
    static int bonusTarget;
    static int comboCount;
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
    public static EffectManager effectManager = null;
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
    public static List rewardList = new ArrayList<>();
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
    public static int dialogY = -480;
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
    public static TrackCamera trackCamera = null;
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
    public static int closeX;
    public static int closeY;
    public static boolean closePressed;
    public static int slideY;
    public static int slideFrame;
    public static int slideLeft;
    public static int slideTop;
    public static int slideStep;
    public static Handler handler;
    public static float tickScale;
    public static Runnable tickRunnable;
    int carIndex;
    SimpleVector[] pathPoints;
    public Resources resources;
    public float[] speedTable;
    int lapIndex;
    public boolean ready;
    int cameraMode;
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
    public int continueX = 695;
    public int continueY = 260;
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

    static {
        // Builds sparkData as sparkCount rows of 7 floats, the same as new float[sparkCount][7].
        // It runs after sparkCount has been set to 10, so there are 10 rows.
        int[] dimensions = {sparkCount, 7};
        sparkData = (float[][]) Array.newInstance(float.class, dimensions);
        sparkActive = new boolean[sparkCount];
        bonusOpen = false;
        bonusClosing = false;
        bonusX = 255;
        bonusY = 190;
        giftX = 533;
        giftY = 190;
        shopX = 255;
        shopY = 270;
        shopPressed = false;
        resumeX = 533;
        resumeY = 270;
        resumePressed = false;
        restartX = 162;
        restartY = 352;
        restartPressed = false;
        exitX = 336;
        exitY = 352;
        exitPressed = false;
        soundX = 509;
        soundY = 352;
        confirmX = 367;
        confirmY = 324;
        confirmPressed = false;
        closeX = 642;
        closeY = 117;
        closePressed = false;
        slideY = -480;
        slideFrame = 0;
        slideLeft = 140;
        slideTop = 190;
        slideStep = 80;
        // The handler and ticker are created once per class load and shared by every scene.
        handler = new RaceHandler();
        tickScale = 0.35F;
        tickRunnable = new RaceTicker();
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
        SoundPlayer.getPlayer().setVolume(1.0f, 1.0f);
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
        SoundPlayer.getPlayer().setVolume(1.0f, 1.0f);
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
            Analytics.track("3", Analytics.channelId, "2900", "0");
        } else {
            PayManager.getInstance().pay(500, PayResultHandler.getInstance(), 30);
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
        float f = 0.2f;
        float f2 = playerCar.roll;
        // Roll and steer move toward 0 by at most 0.2 per call. For example, a steer of 0.5
        // becomes 0.3, then 0.1, then 0.
        playerCar.roll = MathUtil.approach(f2, 0.0f, 0.2f);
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
            f = 1.2f;
            playerCar.wheelie = false;
            finishPose = 0;
        }

        playerCar.advance(f, playerCar.lateralOffset);
        playerCar.applyWheelSpin();
        // Rotation and translation are cleared before rebuilding, so nothing from earlier frames
        // carries over. The 90° X turn comes before the heading turn around Y; changing this order
        // changes the final orientation.
        playerCar.getTransform().clearRotation();
        playerCar.getTransform().clearTranslation();
        playerCar.getTransform().rotateX(MathUtil.toRadians(90.0f));
        playerCar.getTransform().rotateY(MathUtil.toRadians(90.0f) + playerCar.heading);
        // Height is fixed at 0.6, which keeps the kart on the ground plane whatever advance() did
        // to y.
        playerCar.getTransform().moveTo(tPos.x, 0.6f, tPos.z);
        syncKart(playerCar);

        // AI karts always advance by 1.5 per call, regardless of the player's pose. aiCars must
        // not be null here.
        for (int i = 0; i < aiCars.length; i++) {
            Kart car = aiCars[i];
            car.advance(1.5f, car.lateralOffset);
            car.applyWheelSpin();
            SimpleVector aiPos = car.getTransformedCenter();
            aiPos.y = 0.6f;
            car.getTransform().clearRotation();
            car.getTransform().clearTranslation();
            car.getTransform().rotateX(MathUtil.toRadians(90.0f));
            // Unlike the player's kart, the AI rotation also includes wheelSpin.
            car.getTransform().rotateY(MathUtil.toRadians(90.0f) + car.wheelSpin + car.heading);
            car.getTransform().placeAt(aiPos);
        }

        // Collisions are checked after every kart has been repositioned, so they use this frame's
        // placements.
        effectManager.checkCollisions();
    }
}
