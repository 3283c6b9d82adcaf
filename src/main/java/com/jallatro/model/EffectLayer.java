/*
 * An empty jPCT object whose texture cycles from boost0 to boost3 as update adds up frame time.
 * addTo puts it in a world, and setFrameBuffer stores a buffer in a static shared across the
 * package.
 */
package com.jallatro.model;

import android.content.res.Resources;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.World;

/** The effect layer carried on the player's car (its boost glow), animated every race frame. */
public final class EffectLayer extends Object3D {
    static FrameBuffer frameBuffer;
    private float time;

    public EffectLayer(Resources resources) {
        super(0);
        setName("effect_layer");
        setTexture("boost0");
    }

    public static void setFrameBuffer(FrameBuffer buffer) {
        frameBuffer = buffer;
    }

    public void addTo(World world) {
        world.addObject(this);
    }

    /** Cycles the four boost textures. */
    public void update(float delta) {
        time += delta;
        // Advances one texture per whole unit of accumulated delta. Example: a time of 5.3
        // truncates to 5, and 5 % 4 selects boost1.
        setTexture("boost" + ((int) time) % 4);
    }
}
