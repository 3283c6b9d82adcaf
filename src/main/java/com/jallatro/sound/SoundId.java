/*
 * Catalogues the game's sound files as constant SoundId objects, each flagged for the race or the
 * menu and as music or effect. init must run first to keep the activity and make the shared
 * SoundPool. load and loadGame then open each matching effect from the assets and store its pool
 * id, which SoundPlayer uses to play it. Music ids are never put in the pool.
 */
package com.jallatro.sound;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

/**
 * The game's sounds: each id names its file under assets/sound/. Effects are loaded into a
 * SoundPool (load() the menu's, loadGame() the race's); music ids are played by SoundPlayer's
 * music player.
 */
public final class SoundId {
    public static final SoundId BUY_SUCCESS = new SoundId("buy_success.ogg", false, false);
    public static final SoundId STAR = new SoundId("star.ogg", false, false);
    public static final SoundId REWARD_CHIME = new SoundId("reward_chime.ogg", false, false);
    public static final SoundId ENGINE = new SoundId("engine.ogg", true, false);
    public static final SoundId PICKUP = new SoundId("pickup.ogg", true, false);
    public static final SoundId ITEM_USE = new SoundId("item_use.ogg", true, false);
    public static final SoundId COUNTDOWN = new SoundId("countdown.ogg", true, false);
    public static final SoundId attack = new SoundId("attack.ogg", true, false);
    public static final SoundId boost = new SoundId("boost.ogg", true, false);
    public static final SoundId knockUp = new SoundId("knock_up.ogg", true, false);
    public static final SoundId praise = new SoundId("praise.ogg", true, false);
    public static final SoundId hitLight = new SoundId("hit_light.ogg", true, false);
    public static final SoundId hitHeavy = new SoundId("hit_heavy.ogg", true, false);
    public static final SoundId hitBoss = new SoundId("hit_boss.ogg", true, false);
    public static final SoundId win = new SoundId("win.ogg", true, false);
    public static final SoundId lose = new SoundId("lose.ogg", true, false);
    public static final SoundId resultSound = new SoundId("result.ogg", true, false);
    public static final SoundId countThree = new SoundId("count_3.ogg", true, false);
    public static final SoundId countTwo = new SoundId("count_2.ogg", true, false);
    public static final SoundId countOne = new SoundId("count_1.ogg", true, false);
    public static final SoundId countGo = new SoundId("count_go.ogg", true, false);
    public static final SoundId engineStart = new SoundId("engine_start.ogg", true, false);
    public static final SoundId engineRun = new SoundId("engine_run.ogg", true, false);
    public static final SoundId finalLap = new SoundId("final_lap.ogg", true, false);
    public static final SoundId resultMusic = new SoundId("result_music.ogg", true, true);
    /**
     * loadAll walks only this array, so a constant left out of it is never loaded.
     */
    private static final SoundId[] ALL = {BUY_SUCCESS, STAR, REWARD_CHIME, ENGINE, PICKUP, ITEM_USE, COUNTDOWN,
        attack, boost, knockUp, praise, hitLight, hitHeavy, hitBoss, win, lose, resultSound, countThree, countTwo,
        countOne, countGo, engineStart, engineRun, finalLap, resultMusic};

    private static SoundId instance;
    /**
     * Package-visible so SoundPlayer can open music files through the same activity's assets.
     */
    static Activity activity;
    static SoundPool pool;

    final String file;
    final boolean inRace;
    final boolean music;
    /**
     * The id is -1 until the pool has accepted the file. loadAll skips ids already set, so repeat
     * loads don't load twice, and a failed load stays -1 and is retried next time.
     */
    int poolId = -1;

    private SoundId(String file, boolean inRace, boolean music) {
        this.file = file;
        this.inRace = inRace;
        this.music = music;
    }

    public static void init(Activity a) {
        activity = a;
        if (pool == null) {
            // Made once, with at most 8 streams at a time on the music stream; later init calls
            // only replace the activity.
            pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public static SoundId getInstance(Object unused) {
        // The argument is ignored, and load and loadGame work on the static table, so any instance
        // behaves the same.
        if (instance == null) {
            instance = new SoundId("", false, false);
        }
        return instance;
    }

    /** Loads the menu's effects. */
    public void load() {
        loadAll(false);
    }

    /** Loads the race's effects. */
    public void loadGame() {
        loadAll(true);
    }

    private static void loadAll(boolean race) {
        for (SoundId id : ALL) {
            // A null pool, meaning init never ran, skips loading entirely. Because init sets the
            // activity before the pool, a non-null pool means the activity is set.
            if (id.inRace == race && !id.music && id.poolId < 0 && pool != null) {
                try (AssetFileDescriptor fd = activity.getAssets().openFd("sound/" + id.file)) {
                    // SoundPool loads asynchronously: the id comes back at once, but the sample
                    // may not play until loading finishes. The try block closes the descriptor.
                    id.poolId = pool.load(fd, 1);
                } catch (Exception e) {
                    Log.w("SoundId", "cannot load " + id.file + ": " + e);
                }
            }
        }
    }
}
