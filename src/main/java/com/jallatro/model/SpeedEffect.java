/*
 * An empty textured jPCT object that addTo puts in a world. update keeps a phase looping in [0, 1)
 * and passes it to Object3D.animate.
 */
package com.jallatro.model;

import com.threed.jpct.Object3D;
import com.threed.jpct.World;

/** Speed lines around the player's kart: an object whose animation runs on while it shows. */
public class SpeedEffect extends Object3D {
    private float time;

    protected SpeedEffect() {
        super(0);
        setName("speed_effect");
        setTexture("car_speed_flow_outer.png");
    }

    public void addTo(World world) {
        world.addObject(this);
    }

    public void update(float delta) {
        // Wraps instead of growing. Example: 0.9 plus a delta of 0.3 becomes about 0.2.
        time = (time + delta) % 1f;
        animate(time);
    }
}
