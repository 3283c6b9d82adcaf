/*
 * A SpeedEffect whose constructor renames it from speed_effect to car_speed_effect.
 */
package com.jallatro.model;

import android.content.res.Resources;

/** The speed lines the race puts on the player's car. */
public final class CarSpeedEffect extends SpeedEffect {
    public CarSpeedEffect(Resources resources) {
        setName("car_speed_effect");
    }
}
