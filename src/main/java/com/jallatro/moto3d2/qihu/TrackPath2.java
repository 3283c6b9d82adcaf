/*
 * A loop of 500 points on a 200-unit circle, about 2.51 units apart (2π·200/500), built once per
 * instance.
 */
package com.jallatro.moto3d2.qihu;

/** Stage 2's path as an ordered list of {x, y, z} points: a plain closed loop, as TrackPath3 holds its path. */
public final class TrackPath2 {
    private final float[][] points = TrackWaypoints.loop(200f, 500);

    public float[][] getPoints() {
        return points;
    }
}
