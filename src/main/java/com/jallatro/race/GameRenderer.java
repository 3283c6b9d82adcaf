/*
 * Bridges GLSurfaceView's render callbacks to the game's two scenes. Surface creation goes to both
 * the race and the config scene. Each size change replaces the shared jPCT frame buffer and hands
 * it to both scenes before they resize. Each frame is drawn by whichever scene GameGLView
 * currently reports.
 */
package com.jallatro.race;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.threed.jpct.FrameBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** The GL view's renderer: makes the frame buffer for the surface and draws the current scene. */
public final class GameRenderer implements GLSurfaceView.Renderer {
    private final Context context;
    private final GameGLView view;
    private FrameBuffer frameBuffer;

    public GameRenderer(Context context, GameGLView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GameGLView.raceScene.onSurfaceCreated(gl);
        GameGLView.gameConfig.onSurfaceCreated(gl);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The old buffer is disposed before its replacement is made, so a resize or a recreated
        // surface doesn't leave the previous one allocated.
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
        frameBuffer = new FrameBuffer(width, height);
        // These are set before the scenes' own onSurfaceChanged runs, because the scenes and every
        // draw helper read these static fields.
        RaceScene.frameBuffer = frameBuffer;
        GameConfig2.frameBuffer = frameBuffer;
        GameGLView.raceScene.onSurfaceChanged(gl, width, height);
        GameGLView.gameConfig.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GameGLView.current().onDrawFrame(gl);
    }
}
