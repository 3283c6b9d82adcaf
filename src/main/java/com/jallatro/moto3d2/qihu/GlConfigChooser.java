/*
 * Supplies GLSurfaceView with its EGL config by asking EGL for a single config that matches the
 * RGB 565 and 16-bit depth attribute list.
 */
package com.jallatro.moto3d2.qihu;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Picks an OpenGL ES 1 surface configuration: RGB 565 with a 16-bit depth buffer. */
final class GlConfigChooser implements GLSurfaceView.EGLConfigChooser {
    GlConfigChooser(Activity activity) {
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] spec = {EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
            EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // EGL_NONE ends the attribute list. EGL treats the sizes as minimums, so the one config
        // returned may have more bits than asked.
        egl.eglChooseConfig(display, spec, configs, 1, count);
        // When nothing matches, count[0] stays 0 and null is returned instead of a config.
        return count[0] > 0 ? configs[0] : null;
    }
}
