/*
 * Holds a base speed fixed at construction and returns it unchanged.
 */
package com.lib.data.config;

/** The speed a battle opponent restarts at. */
public final class SpeedProvider {
    private final double baseSpeed;

    public SpeedProvider(double baseSpeed) {
        this.baseSpeed = baseSpeed;
    }

    public double getBaseSpeed() {
        return baseSpeed;
    }
}
