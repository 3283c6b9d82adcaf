/*
 * Keeps one looping MediaPlayer for music, loaded by file name from the assets through SoundId's
 * activity, and sends effects to SoundId's pool by their pool id. prepared tracks whether the
 * player holds a ready file, and every start, pause and resume checks it. play sends music ids
 * down the music path.
 */
package com.jallatro.sound;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jallatro.tools.Settings;

/**
 * Plays the game's music through one MediaPlayer and its effects through SoundId's SoundPool,
 * honouring Settings.musicOn and Settings.soundOn. Music files sit under assets/sound/.
 */
public final class SoundPlayer {
    private static final String MENU_MUSIC = "menu4.ogg";
    private static MediaPlayer music;
    private static String musicFile;
    private static boolean prepared;
    private static Handler handler;

    public static MediaPlayer getMusicPlayer() {
        if (music == null) {
            music = new MediaPlayer();
        }
        return music;
    }

    /** Starts the music file from its beginning, looping, when music is on. */
    public static void playMusic(String file) {
        load(file);
        // With music off the file is still loaded and prepared, so resumeMusic can start it later.
        if (prepared && Settings.musicOn) {
            getMusicPlayer().start();
        }
    }

    private static void load(String file) {
        musicFile = file;
        prepared = false;
        MediaPlayer player = getMusicPlayer();
        try {
            // reset returns the player to idle so a new data source can be set. prepared was
            // cleared first, so any failure leaves it false.
            player.reset();
            try (AssetFileDescriptor fd = SoundId.activity.getAssets().openFd("sound/" + file)) {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            player.setLooping(true);
            // prepare is synchronous, so the file is ready to start when this returns.
            player.prepare();
            prepared = true;
        } catch (Exception e) {
            Log.w("SoundPlayer", "cannot play " + file + ": " + e);
        }
    }

    public static void playMusic(SoundId id) {
        playMusic(id.file);
    }

    /** A file name is music (the menu's and the race's). */
    public static void play(String file) {
        playMusic(file);
    }

    public static void play(SoundId id) {
        play(id, 1f, 0, 0L);
    }

    public static void play(SoundId id, float volume, int loop, long delay) {
        // Music ids ignore volume, loop and delay, and restart from the beginning as music.
        if (id.music) {
            playMusic(id);
            return;
        }
        // Effects are skipped when sound is off, when no pool exists, or when the file has no pool
        // id yet.
        if (!Settings.soundOn || SoundId.pool == null || id.poolId < 0) {
            return;
        }
        if (delay > 0L) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // soundOn is checked when the sound is scheduled, not when the delay runs out.
            handler.postDelayed(() -> SoundId.pool.play(id.poolId, volume, volume, 1, loop, 1f), delay);
        } else {
            // The sound plays at priority 1 and rate 1; loop is 0 to play once and -1 to repeat
            // until stopped.
            SoundId.pool.play(id.poolId, volume, volume, 1, loop, 1f);
        }
    }

    /** Repeats until stopAll. */
    public static void playLoop(SoundId id) {
        play(id, 1f, -1, 0L);
    }

    public static void stopAll() {
        if (SoundId.pool != null) {
            // autoPause pauses every pool stream that is playing.
            SoundId.pool.autoPause();
        }
        if (music != null && prepared) {
            music.pause();
        }
    }

    public static void pauseMusic() {
        if (music != null && prepared && music.isPlaying()) {
            music.pause();
        }
    }

    public static void resumeMusic() {
        if (music != null && prepared && Settings.musicOn) {
            music.start();
        }
    }

    /** Makes the current music (the hall's before any other) ready to start. */
    public static void prepareMusic() {
        if (!prepared) {
            // This runs only when nothing is prepared; if no music was requested yet, the menu
            // track is used.
            load(musicFile != null ? musicFile : MENU_MUSIC);
        }
    }
}
