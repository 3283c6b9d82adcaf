/*
 * A loop of 480 points on a 190-unit circle, about 2.49 units apart (2π·190/480), built once per
 * instance.
 */
package com.jallatro.moto3d2.qihu;

/** Stage 3's path as an ordered list of {x, y, z} points: a plain closed loop, as TrackPath3 holds its path. */
public final class TrackPoints {
    private final float[][] points = TrackWaypoints.loop(190f, 480);

    public float[][] getPoints() {
        return points;
    }
}
