/*
 * Builds evenly spaced circular loops at one fixed height; each stage class calls loop with its
 * own radius and point count.
 */
package com.jallatro.moto3d2.qihu;

/**
 * Stage 0's path as an ordered list of {x, y, z} points: a plain closed loop (as TrackPath3 holds
 * its own path), whose last point joins the first.
 */
public final class TrackWaypoints {
    public float[][] waypoints = loop(160f, 400);

    /** count points evenly round a circle of the radius, at the height TrackPath3 uses. */
    static float[][] loop(float radius, int count) {
        float[][] points = new float[count][];
        for (int i = 0; i < count; i++) {
            // The angle steps by 2π/count and i stops at count-1, so the first point is never
            // repeated. With count 4 and radius 160 the points are about (160,0.626,0),
            // (0,0.626,160), (-160,0.626,0) and (0,0.626,-160). A count of 0 gives an empty array.
            double a = 2 * Math.PI * i / count;
            points[i] = new float[] {(float) (radius * Math.cos(a)), 0.626F, (float) (radius * Math.sin(a))};
        }
        return points;
    }
}
