/*
 * Base for the scenes GameGLView hands frames and input to. Every hook except onDrawFrame is an
 * empty default, so a scene overrides only the events it uses.
 */
package com.jallatro.race;

import javax.microedition.khronos.opengles.GL10;

/** A scene the GL view shows: it draws each frame and takes the touches and keys. */
public abstract class BaseScreen {
    public void onSurfaceCreated(GL10 gl) {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public abstract void onDrawFrame(GL10 gl);

    public void onTouchDown(float x, float y) {
    }

    public void onTouchMove(float x, float y) {
    }

    public void onTouchUp(float x, float y) {
    }

    public void onKeyDown(int keyCode) {
    }
}
