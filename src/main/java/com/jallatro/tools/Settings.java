/*
 * Shared static state that the rest of the game reads and writes directly, with defaults that hold
 * until something overwrites them. The level, track and scene fields stay null until init() runs,
 * so init must come before anything reads them. checkInterval keeps a single timestamp for all of
 * its callers.
 */
package com.jallatro.tools;

import com.core.GamePayHelper;
import com.core.data.track.TrackInfo;
import com.core.model.track.TrackData;
import com.game.model.level.LevelInfo;
import com.jallatro.data.LevelRepository;
import com.jallatro.moto3d2.qihu.VehicleConfig;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Virtualizer;

import java.util.HashMap;
import java.util.List;

/**
 * The game's global settings: device facts, control and sound switches, the level and track lists
 * and the stage configurations. init() fills the lists once the activity is set up.
 */
public final class Settings {
    public static Virtualizer virtualizer;
    public static String imei;
    public static String imsi;
    public static String model;
    /** 0 China Mobile, 1 Unicom, 2 Telecom, 3 no SIM or other. */
    public static int carrier = 3;
    public static int screenWidth = 800;
    public static int screenHeight = 480;
    public static float scaleX = 1f;
    public static float scaleY = 1f;

    public static boolean musicOn = true;
    public static boolean soundOn = true;
    /** 0 touch steering, 1 gravity (tilt) steering. */
    public static int controlMode;
    public static int touchBlock;
    public static RGBColor backgroundColor = RGBColor.BLACK;

    /** 0 the first-race tutorial's layout, 1 the battle tutorial's, 2 a normal race's. */
    public static int gameType = 2;
    /** The toolbar's second icon: 0 the control switch, otherwise the coin pack. */
    public static int edition;
    public static boolean giftEnabled = true;
    /** 0 is the tutorial level. */
    public static int levelIndex = -1;
    public static boolean specialMode;
    public static int variant = 1;
    public static int channel;
    public static int progress;
    /** 0 sends four opponents out ahead; otherwise all start on the grid behind the line. */
    public static int startLayout = 1;
    public static float speedScale = 1f;
    public static float barScale = 1f;
    public static boolean resultShown;

    public static String texturePrefix = "moto3d";
    public static int actorType = 1;
    public static int partType = 2;
    public static int weaponType = 3;
    public static int effectKartId = 4;
    public static String weaponName = "weapon";
    public static String missileName = "missile";

    public static boolean payConfirmed;
    public static int totalPaid;
    /**
     * Every checkInterval call shares this timestamp, whatever its ms. It starts at 0, so the
     * first call returns true.
     */
    private static long lastCheck;

    public static List levelList;
    public static List tracks;
    public static List trackList;
    public static LevelRepository trackLoader;
    public static TrackInfo currentTrack;
    public static VehicleConfig sceneConfigs;
    public static VehicleConfig currentScene;
    public static boolean[] texturesLoaded = new boolean[5];
    public static HashMap profiles = new HashMap();
    public static Object currentProfile;

    public static void init() {
        // The repository is fetched first because all three loads go through it, and each call to
        // init reloads every list.
        trackLoader = LevelRepository.getInstance();
        levelList = trackLoader.loadLevels();
        tracks = trackLoader.loadTrackInfos();
        trackList = trackLoader.loadTracks();
        sceneConfigs = new VehicleConfig();
        // The helper instance is obtained before its static getProgress is read; the returned
        // instance is not kept.
        GamePayHelper.getInstance();
        progress = GamePayHelper.getProgress();
    }

    /** True when at least the given milliseconds passed since the last call that returned true. */
    public static boolean checkInterval(int ms) {
        long now = System.currentTimeMillis();
        // Example with ms 2000: true at t, false at t + 1500 with lastCheck still t, then true at
        // t + 2000. A false result never moves the window.
        if (now - lastCheck < ms) {
            return false;
        }
        lastCheck = now;
        return true;
    }
}
