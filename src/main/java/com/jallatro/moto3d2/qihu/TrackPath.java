/*
 * A loop of 450 points on a 180-unit circle, about 2.51 units apart (2π·180/450), built once per
 * instance.
 */
package com.jallatro.moto3d2.qihu;

/** Stage 1's path as an ordered list of {x, y, z} points: a plain closed loop, as TrackPath3 holds its path. */
public final class TrackPath {
    private final float[][] points = TrackWaypoints.loop(180f, 450);

    public float[][] getPoints() {
        return points;
    }
}
