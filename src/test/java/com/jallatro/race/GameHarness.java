/*
 * Starts MainActivity under Robolectric and then drives the game from the test thread. The
 * constructor prepares the environment, builds the activity, reads the renderer out of the
 * GLSurfaceView and calls its surface callbacks. After that every action goes through frames. Each
 * frame draws once and advances the main looper by 16 ms, so posted work and timers run in step
 * with drawing. The input helpers inject their event and then run a frame so the game reacts to
 * it. until and the to… helpers loop frames against RaceScene's static fields. lastFrame, drew and
 * drewAt read the blit log that RaceScene.frameBuffer keeps.
 */
package com.jallatro.race;

import android.Manifest;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.prefs.Preferences;
import com.qihoo.openapi.UserInfoServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs MainActivity the way Android would (created, started, resumed, the phone-state permission
 * granted, an accelerometer on board, the user-info stand-in server up) and does the GL thread's part itself: the renderer's surface callbacks at 800x480, then
 * one frame every 16 ms. Touches, keys and tilts go where Android sends them.
 */
public final class GameHarness {
    public final MainActivity activity;
    public final GameGLView view;
    private final GameRenderer renderer;
    /**
     * Every GL call on this proxy goes to a handler that does nothing and returns null, so the
     * renderer's callbacks run without any GL context.
     */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
        (proxy, method, args) -> null);

    /**
     * A start with the given level saved (a first start has none: the tutorial, level 0); the hall
     * reads it at the first frame.
     */
    public GameHarness(int level) throws Exception {
        // this() runs the whole setup first, including the surface callbacks. The level is stored
        // afterwards, which still works because no frame has been drawn yet and the hall reads the
        // level at the first frame.
        this();
        Preferences.put("level", level);
    }

    public GameHarness() throws Exception {
        UserInfoServer.start();
        // Every media source reports a duration of 600000 ms and a preparation delay of 0. This
        // lets ShadowMediaPlayer prepare and play any sound the game loads instead of rejecting an
        // unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Registers an accelerometer before the activity exists, so the activity can find one at
        // startup, and so can getDefaultSensor in tilt.
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE))
            .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // setup() takes the activity through create, start, post-create, resume and visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first child of the content frame must be the GameGLView; otherwise the cast throws.
        view = (GameGLView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // GLSurfaceView keeps its renderer in the private field mRenderer and offers no getter, so
        // reflection reads it. No GL thread runs here, so the harness makes the renderer calls
        // itself.
        Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
        f.setAccessible(true);
        renderer = (GameRenderer) f.get(view);
        renderer.onSurfaceCreated(gl, null);
        // 800x480 matches the w800dp-h480dp-mdpi qualifiers the tests use. Every tap coordinate in
        // the tests is in this pixel space.
        renderer.onSurfaceChanged(gl, 800, 480);
    }

    /**
     * Each frame draws once, then idles the main looper for 16 ms of virtual time so due messages
     * run. It then sleeps whatever wall time is left, so clock reads also see about 16 ms pass.
     * Example: if the draw and idle took 5 ms, left is 11 and the thread sleeps 11 ms; if they
     * took 20 ms, left is -4 and there is no sleep. An n of 0 or less draws nothing.
     */
    public void frames(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            long t = System.currentTimeMillis();
            renderer.onDrawFrame(gl);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            long left = 16 - (System.currentTimeMillis() - t);
            if (left > 0) {
                Thread.sleep(left);
            }
        }
    }

    /** Frames until the condition holds, at most max of them; whether it came to hold. */
    public boolean until(BooleanSupplier condition, int max) throws InterruptedException {
        // The condition is checked before each frame, so nothing is drawn if it already holds.
        // With a max of 0, the method only reports the condition's current value.
        for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
            frames(1);
        }
        // The condition is checked once more after the loop, so a condition that became true on
        // the last allowed frame still returns true.
        return condition.getAsBoolean();
    }

    /** Frames until the race's countdown has run out and the karts go. */
    public void toGo() throws InterruptedException {
        // until's result is ignored, so after 1000 frames (about 16 s) this returns whether or not
        // the karts have gone.
        until(() -> RaceScene.gameMode == 1 && RaceScene.countdownTick >= 0, 1000);
    }

    /** From the start, the race loaded, counted down and under way. */
    public void toRace() throws InterruptedException {
        // The first two frames let the hall read the saved level and load the race. The 10 frames
        // after go leave the karts moving.
        frames(2);
        toGo();
        frames(10);
    }

    /**
     * Sets the race up to end on the player's lap: placed just before the line it wins; placed
     * behind the opponents, put on the line ahead of it, it loses.
     */
    public void placeToFinish(boolean win) {
        // placeAt's first argument below is a node position along the player's track, so both
        // placements are counted back from the finish line at nodeCount.
        int nodes = RaceScene.playerCar.track.nodeCount;
        if (!win) {
            for (int i = 0; i < RaceScene.aiCars.length; i++) {
                // Opponent i goes to nodes-5-i. With 300 nodes, opponent 0 is at 295 and opponent
                // 1 at 294, so all of them are ahead of the player's 240 and cross the line first.
                RaceScene.aiCars[i].placeAt(nodes - 5 - i, 0f, 0f);
            }
        }
        // With 300 nodes, a win places the player at 290, ten nodes before the line, and a loss
        // places it at 240.
        RaceScene.playerCar.placeAt(nodes - (win ? 10 : 60), 0f, 0f);
    }

    /** Ends the race as placeToFinish sets it up; returns once the result page is up. */
    public void finish(boolean win) throws InterruptedException {
        placeToFinish(win);
        // gameMode 3 is awaited after a win and 2 after a loss, in each case with cameraMode at 0
        // or below, for up to 1200 frames. The 10 further frames let the result page draw.
        until(() -> RaceScene.gameMode == (win ? 3 : 2) && RaceScene.cameraMode <= 0, 1200);
        frames(10);
    }

    /** From a won race's result through the offer and the lottery (cancelled) to the settlement. */
    public void wonToSettlement() throws InterruptedException {
        finish(true);
        // The taps are pixel points on the 800x480 surface, each followed by one frame.
        tap(392, 409);
        tap(646, 119);
        tap(148, 168);
        // 200 frames give the lottery screen time to run before the final tap.
        frames(200);
        tap(277, 426);
    }

    public void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, with a single pointer and meta
        // state 0. The event goes straight to the view rather than through the activity's
        // dispatch.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    public void tap(float x, float y) throws InterruptedException {
        // Down and up arrive within the same frame, so the game only sees them at the frame that
        // follows.
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    public void hold(float x, float y, int frames) throws InterruptedException {
        // No ACTION_MOVE is sent in between; the press simply lasts the given number of frames.
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(frames);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    public void key(int code) throws InterruptedException {
        // The activity's key handlers are called directly, without dispatch through the window or
        // the view. In the tests, code 4 is KeyEvent.KEYCODE_BACK.
        activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
        frames(1);
    }

    public void tilt(float x, float y, float z) throws InterruptedException {
        SensorManager sm = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // One accelerometer reading with values x, y, z, stamped with the current elapsed time,
        // goes synchronously to every listener registered on the SensorManager.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
        frames(1);
    }

    /** What the last frame drew, one blit a line. */
    public List<String> lastFrame() {
        return RaceScene.frameBuffer.getLastFrame();
    }

    /** Whether the last frame drew the image with its top left corner at x, y. */
    public boolean drewAt(String name, int x, int y) {
        // name + " " stops a name from matching a longer one that starts the same way. The
        // trailing space after y stops 664,14 from matching 664,145.
        return lastFrame().stream().anyMatch(b -> b.startsWith(name + " ") && b.contains(" dst " + x + "," + y + " "));
    }

    /** Whether the last frame drew the image or the text. */
    public boolean drew(String name) {
        // Text blits are logged as "text:" + text + "|", so a name also matches a text entry that
        // is exactly that text.
        return lastFrame().stream().anyMatch(b -> b.startsWith(name + " ") || b.startsWith("text:" + name + "|"));
    }
}
