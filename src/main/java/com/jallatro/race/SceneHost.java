/*
 * Its one static method forwards the scene choice straight to GameGLView.setScene.
 */
package com.jallatro.race;

/** The view the scenes are shown in; setState picks the scene it shows (0 the hall, 1 the race). */
public interface SceneHost {
    static void setState(int scene) {
        GameGLView.setScene(scene);
    }
}
