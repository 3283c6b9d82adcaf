/*
 * Routes input to the shown scene. current() picks the race when sceneIndex is 1 and the hall
 * otherwise, and touches and keys go to that scene. Touch positions are scaled into the layout
 * first. Every accelerometer reading updates RaceScene's tilt fields, but it steers the kart only
 * under gravity control in the race.
 */
package com.jallatro.race;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.tools.Settings;

/**
 * The game's GL view. It shows one scene at a time (0 the hall, GameConfig2; 1 the race,
 * RaceScene), hands it the touches (in the 800x480 layout) and the keys, and feeds the
 * accelerometer's tilt to the race when gravity steering is on.
 */
public final class GameGLView extends GLSurfaceView implements SceneHost, SensorEventListener {
    public static RaceScene raceScene;
    public static GameConfig2 gameConfig;
    /** 0 the hall, 1 the race. */
    public static int sceneIndex;
    /** 1 while the race is shown. */
    public static int screenState;
    /** 1 compresses big textures. */
    public static int renderMode;
    /** Tilt (m/s2) below which the kart is not steered. */
    private static final float DEAD_ZONE = 1.0f;

    public GameGLView(Context context, int width, int height) {
        super(context);
        // Focus in touch mode lets the view receive key events, including back.
        setFocusableInTouchMode(true);
    }

    public static void setScene(int scene) {
        sceneIndex = scene;
        // Both fields always hold the same value.
        screenState = scene;
    }

    static BaseScreen current() {
        // Any index except 1 gives the hall, so a scene id other than 1 never shows the race.
        return sceneIndex == 1 ? raceScene : gameConfig;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Screen pixels divided by the scale give layout coordinates: with scaleX at 2, a raw x of
        // 900 becomes 450.
        float x = e.getX() / Settings.scaleX;
        float y = e.getY() / Settings.scaleY;
        BaseScreen scene = current();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scene.onTouchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scene.onTouchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // In the race, a lift goes first to the static RaceScene.handleTouch and then to
                // the scene's onTouchUp.
                if (scene == raceScene) {
                    RaceScene.handleTouch(x, y);
                }
                scene.onTouchUp(x, y);
                break;
            default:
                break;
        }
        // Returning true for every event, DOWN included, keeps the gesture's move and up events
        // coming.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back outside the race exits the game. In the race it goes to the scene like any other
        // key, and every key is reported handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && sceneIndex != 1) {
            MainActivity.exit_All();
            return true;
        }
        current().onKeyDown(keyCode);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

    /** In landscape the y axis is the steering tilt: positive leans right. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float tilt = event.values[1];
        RaceScene.tilt = tilt;
        // Tilt, trick direction and trick flag update on every reading, whatever the mode. A tilt
        // of exactly 0 counts as direction -1, and trickEnabled needs a tilt of more than 5 m/s2.
        RaceScene.trickDirection = tilt > 0 ? 1 : -1;
        RaceScene.trickEnabled = Math.abs(tilt) > 5.0f;
        // Steering needs gravity control (controlMode 1), the race on screen, gameMode 1, a player
        // car and a tilt past the dead zone; a tilt of 4 steers by -0.2.
        if (Settings.controlMode == 1 && sceneIndex == 1 && RaceScene.gameMode == 1 && RaceScene.playerCar != null
                && Math.abs(tilt) > DEAD_ZONE) {
            RaceScene.playerCar.steer(-tilt / 20.0f);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
