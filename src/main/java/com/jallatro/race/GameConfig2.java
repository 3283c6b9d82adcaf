/*
 * Holds the game's global state in static fields and runs the hall scene. updateCar and
 * selectLevel set the player's car, the opponents' speeds and the current level, and save both
 * choices in Preferences. startMode picks the level or a server-matched opponent, loads the
 * level's track and hands off to loadRace, which switches GameGLView to the race scene; showScreen
 * switches back to the hall. The first hall frame after createFinished restores the saved car and
 * level and goes straight into a race.
 */
package com.jallatro.race;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.core.GamePayHelper;
import com.core.model.battle.BattleResult;
import com.core.store.cars.CarDataManager;
import com.game.model.level.LevelInfo;
import com.jallatro.client.MessageManager;
import com.jallatro.model.CarSpecs;
import com.jallatro.model.TextureLoader;
import com.jallatro.mypay.PayResultHandler;
import com.jallatro.prefs.Preferences;
import com.jallatro.tools.ImageDrawer;
import com.jallatro.tools.Settings;
import com.jallatro.tools.TextDrawer;
import com.jallatro.ui.LoadingView;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The hall (menu) scene and the game's global state: the current level and mode, the player's
 * car and the opponents' speeds, the tutorial step, settings, rewards, pending payments, and the
 * navigation between the hall's screens and the race. The hall's own screens are shown as a plain
 * placeholder naming the screen: a tap on its left half races the current level, on its right
 * half starts a battle.
 */
public final class GameConfig2 extends BaseScreen {
    /**
     * Must be set before the hall draws, because onDrawFrame uses it without a check.
     */
    public static FrameBuffer frameBuffer;
    public static World world = new World();
    public static LoadingView loadingView;
    public static boolean createFinished;
    public static boolean timeAhead;

    // ---- level and mode
    public static LevelInfo currentLevel;
    public static BattleResult battleInfo;
    public static int chapterIndex;
    public static int levelIndex = 1;
    public static int levelId;
    public static int stageIndex;
    public static int pvpLevel;
    public static int playMode;
    public static int battleType = 1;
    public static int gameType = 1;
    public static int raceMode = 1;
    public static int resultMode;
    public static int rewardMode;
    public static boolean showKoReward;
    /** The scene a race is shown in. */
    public static int raceSceneId = 1;

    // ---- the player's car and the opponents
    public static int selectedCar;
    public static int playerCarLevel;
    public static Double playerMaxSpeed = 1.0;
    public static Double playerAcceleration = 0.02;
    public static Double playerGrip = 1.0;
    /**
     * Raw lists of Double that updateCar refills with seven entries each, slowest opponent first.
     */
    public static List npcMaxSpeeds = new ArrayList();
    public static List npcAccelerations = new ArrayList();
    public static int selectedItem;
    public static boolean carBought;
    public static int rewardCar;
    public static long evolveStartTime;

    // ---- tutorial and overlays
    /** The first-race tutorial's step: 20 to 27 while it runs. */
    public static int guideStep;
    public static boolean popupOpen;
    public static int popupType;

    // ---- the pay confirmation the hall owns
    public static boolean payDialogShown;
    public static int payDialogCloseX = 610;
    public static int payDialogCloseY = 125;
    public static int payDialogButtonX = 305;
    public static int payDialogButtonY = 330;
    public static int payDialogType;
    public static int payDialogItem;
    public static int payDialogCount;
    public static int payDialogPrice;
    public static boolean payDialogClosePressed;
    public static boolean payDialogButtonPressed;

    // ---- payments held back and offers
    public static boolean hasPendingPay;
    public static int pendingPayType;
    public static String pendingPayTag;
    public static int pendingPayIndex;
    public static String pendingProductType;
    public static PayResultHandler pendingListener;
    public static int pendingListenerCode;
    public static boolean offerPending;
    public static int dialogType;
    public static int prizeType;
    public static String prizeText = "";

    // ---- settings
    public static boolean gravityEnabled;
    public static boolean vibrationEnabled;
    public static boolean isPaused;
    public static float progressScale = 100f;
    /**
     * Has no state of its own; its count follows currentLevel.
     */
    public static MissionQueue itemQueue = new MissionQueue();

    // ---- rewards
    public static boolean rewardPending;
    public static boolean rewardPopup;
    public static boolean rewardClaimed;
    public static boolean rewardEnabled;
    public static String rewardText = "";
    public static int rewardOffset;
    public static int rewardCount;

    // ---- navigation
    public static final int stateReload = 1;
    /**
     * The hall screen number drawn on the placeholder; 6 is also what changeState(stateReload)
     * shows.
     */
    public static int gameState = 6;
    public static int returnScreen = 6;
    public static int menuTab;
    public static Handler messageHandler;
    public static User user = new User();
    public static double cameraDistance = 5.0;
    public static double cameraAngle = 167.0;
    public static double cameraLerp = 0.08;
    private static boolean menuLoaded;
    private static boolean started;
    private final Context context;

    /** The missions of the current level: one when it has a mission. */
    public static final class MissionQueue {
        public int count() {
            // One when a level is current and its info flag is nonzero, otherwise zero, including
            // before any level is chosen.
            return currentLevel != null && currentLevel.getInfoFlag() != 0 ? 1 : 0;
        }
    }

    /** The player's profile. */
    public static final class User {
        public String getKey() {
            // Every player shares the single key "default".
            return "default";
        }
    }

    public GameConfig2(Context context, GameGLView view) {
        this.context = context;
        // The handler runs on the main looper, so the toast shows on the UI thread. Each new
        // GameConfig2 replaces this static handler, and only message 17 does anything.
        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 17) {
                    Toast.makeText(context, "客服QQ：123456789", Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    public static void log(String message) {
        Log.d("GameConfig2", message);
    }

    public static void logLoaded(String model) {
        Log.d("GameConfig2", "loaded " + model);
    }

    public static void logStep(String step) {
        Log.d("GameConfig2", step);
    }

    // ---- economy

    public static boolean canAfford(int coins) {
        GamePayHelper.getInstance();
        // The result of getInstance is unused. The check reads the static coin count and passes on
        // an exact match, for example 500 coins against a price of 500.
        return GamePayHelper.getCoins() >= coins;
    }

    public static boolean hasCoins(int coins) {
        return canAfford(coins);
    }

    // ---- the level, the player's car and the opponents

    /** Makes level i of the level list (chapter index * 10 + level index) the current one. */
    static void selectLevel(int index) {
        // The index is chapter*10 + level, so 23 gives chapter 2, level 3. It must fall within
        // Settings.levelList, and it is saved as "level" so the next start restores it.
        chapterIndex = index / 10;
        levelIndex = index % 10;
        currentLevel = (LevelInfo) Settings.levelList.get(index);
        levelId = currentLevel.getId();
        stageIndex = index;
        Settings.levelIndex = index;
        // The same choice is kept in step in several places: stageIndex, Settings.levelIndex and
        // PlayersMode.level.
        PlayersMode.level = currentLevel.getLevelNumber();
        Preferences.put("level", index);
    }

    /** The player's car and the seven opponents' speeds, from the selected car. */
    public static void updateCar(int car) {
        selectedCar = car;
        Preferences.put("car", car);
        GamePayHelper.getInstance();
        playerCarLevel = GamePayHelper.getEvolution(car);
        // Each evolution level adds 5% to the car's top speed: level 2 gives 1.1 times
        // CarSpecs.topSpeeds[car].
        playerMaxSpeed = (double) CarSpecs.topSpeeds[car] * (1 + 0.05 * playerCarLevel);
        playerAcceleration = 0.02;
        playerGrip = 1.0;
        PlayersMode.carData = CarDataManager.getInstance().getCar(car);
        // Cleared first, so repeated calls never pile up entries.
        npcMaxSpeeds.clear();
        npcAccelerations.clear();
        for (int i = 0; i < 7; i++) {
            // Opponent i gets 0.75 + 0.02·i of the player's top speed, from 0.75 up to 0.87. Its
            // acceleration runs from 0.015 up to 0.021, against the player's 0.02.
            npcMaxSpeeds.add(playerMaxSpeed * (0.75 + 0.02 * i));
            npcAccelerations.add(0.015 + 0.001 * i);
        }
    }

    /** A car bought in a bundle comes evolved once. */
    public static void grantCarBundle(int car) {
        GamePayHelper.getInstance();
        // Evolves only a car still at level 0, so buying the bundle again adds nothing. updateCar
        // then reads the new level, giving 1.05 times the base top speed.
        if (GamePayHelper.getEvolution(car) == 0) {
            GamePayHelper.evolveCar(car);
        }
        updateCar(car);
    }

    /** The hall shop's purchase n: n thousand coins. */
    public static void applyPurchase(int n) {
        GamePayHelper.getInstance();
        // n = 3 adds 3000 coins.
        GamePayHelper.addCoins(n * 1000);
    }

    public static void onBigPackBought() {
        // Returns to the hall at the screen already set, which stops any race being shown.
        showScreen(gameState);
    }

    /** The quick purchase: ten boosts. */
    public static void onQuickPurchase() {
        GamePayHelper.getInstance();
        GamePayHelper.addBoosts(10);
    }

    public static void refreshLevels() {
        // stageIndex must still fit the reloaded list; selectLevel also saves it again.
        Settings.levelList = Settings.trackLoader.loadLevels();
        selectLevel(stageIndex);
    }

    public static void toggleVibration() {
        // Mirrored only into the static Preferences.vibrate; nothing here writes it to the stored
        // settings.
        vibrationEnabled = !vibrationEnabled;
        Preferences.vibrate = vibrationEnabled;
    }

    // ---- navigation

    public static int currentScreen() {
        return gameState;
    }

    /** Shows the hall's screen. */
    public static void showScreen(int screen) {
        gameState = screen;
        // Marks the race stopped before the view switches to scene 0, the hall.
        RaceScene.raceRunning = false;
        GameGLView.setScene(0);
    }

    public static void setGameState(int screen) {
        showScreen(screen);
    }

    /** The profile is read again and the hall shown. */
    public static void changeState(int state) {
        // Only stateReload acts; any other state is ignored.
        if (state == stateReload) {
            GamePayHelper.reload();
            showScreen(6);
        }
    }

    /** Starts the current level's race in the given scene. */
    public static void loadRace(int scene) {
        if (RaceScene.mode == RaceScene.modeSingle) {
            // Only a single race changes the game type. Level index 0 gets type 0 and guide step
            // 20, which starts the tutorial; any other level gets type 2 and no tutorial. A battle
            // keeps the type that startMode set.
            Settings.gameType = Settings.levelIndex == 0 ? 0 : 2;
            guideStep = Settings.gameType == 0 ? 20 : 0;
        }
        RaceScene.raceRunning = false;
        GameGLView.setScene(scene);
    }

    /** Starts a race of the mode: 1 the current level, 2 a battle against the server's opponent. */
    public static void startMode(int mode) {
        RaceScene.mode = mode;
        if (mode == RaceScene.modeSingle) {
            // Reselecting also saves the level and refreshes currentLevel from the list.
            selectLevel(chapterIndex * 10 + levelIndex);
        } else {
            // The opponent is matched from the player's car and top speed, and the result is also
            // handed to RaceScene.
            BattleResult opponent = MessageManager.getInstance().matchOpponent(selectedCar, playerMaxSpeed);
            battleInfo = opponent;
            RaceScene.setResultData(opponent);
            // A battle is no level of the list; the first battle is the battle tutorial.
            Settings.levelIndex = -1;
            GamePayHelper.getInstance();
            // With no battles played yet, the battle is game type 1; every later one is type 2.
            Settings.gameType = GamePayHelper.getBattles() == 0 ? 1 : 2;
            RaceScene.sceneId = 31;
        }
        // A battle also loads currentLevel's track, so a level must have been selected first; with
        // none, currentLevel is null here.
        Settings.currentTrack = Settings.trackLoader.load(currentLevel.getTrackFile());
        // raceSceneId 1 shows the race; any other value leaves GameGLView showing the hall.
        loadRace(raceSceneId);
    }

    // ---- the hall scene

    @Override
    public void onDrawFrame(GL10 gl) {
        // Textures load only once, on the first hall frame.
        if (!menuLoaded) {
            TextureLoader.init(context);
            TextureLoader.loadMainTextures(context);
            TextureLoader.loadIndexTextures(context);
            menuLoaded = true;
        }
        // Once createFinished is set, the first such frame restores the saved car and level (0
        // when none is saved) and starts a single race at once. Returning here skips drawing the
        // hall on that frame.
        if (!started && createFinished) {
            started = true;
            updateCar(Preferences.getInt("car", 0));
            selectLevel(Preferences.getInt("level", 0));
            startMode(RaceScene.modeSingle);
            return;
        }
        // Later frames draw the placeholder: the screen number, the current level's id and the
        // battle label, all in the 800x480 layout.
        frameBuffer.clear(RGBColor.BLACK);
        ImageDrawer.drawImage(frameBuffer, "hall_screen.png", 0, 0, 800, 480, 255, false, null);
        TextDrawer.drawText(frameBuffer, "Screen " + gameState, 340, 40);
        TextDrawer.drawText(frameBuffer, "Race: " + (currentLevel == null ? "" : currentLevel.getId()), 120, 220);
        TextDrawer.drawText(frameBuffer, "Battle", 560, 220);
        frameBuffer.display();
    }

    /** A tap on the left half races the current level, on the right half starts a battle. */
    @Override
    public void onTouchUp(float x, float y) {
        // 400 is half the 800-wide layout; a lift at exactly 400 starts a battle.
        if (x < 400f) {
            startMode(RaceScene.modeSingle);
        } else {
            startMode(RaceScene.modeVersus);
        }
    }
}
