/*
 * Each draw call bumps a shared counter and draws the next of three full-screen flow images onto
 * RaceScene's frame buffer.
 */
package com.jallatro.model;

import com.jallatro.race.RaceScene;
import com.jallatro.tools.ImageDrawer;

/** The speed-flow overlay drawn over the whole screen while a boost burns. */
public final class EffectOverlay {
    private static int frame;

    public static void draw() {
        String[] layers = {"car_speed_flow_outer.png", "car_speed_flow_inner.png", "car_speed_flow_front.png"};
        // The counter is incremented before use, so the first draw shows the inner layer.
        frame++;
        ImageDrawer.drawImage(RaceScene.frameBuffer, layers[frame % layers.length], 0, 0, 800, 480, 255, true, null);
    }
}
