/*
 * TrackPath builds each node from consecutive waypoints and then links it to its successor. All
 * geometry is fixed at construction except distance, which TrackPath fills in, and next, which
 * getLength needs.
 */
package com.jallatro.tools;

import com.threed.jpct.SimpleVector;

/**
 * One waypoint of a track and the segment from it to the next one. The heading is the segment's
 * direction in the ground plane (it points along (cos, 0, sin)); the lateral side is
 * (sin, 0, -cos). distance is the track length up to the end of this segment.
 */
public final class TrackNode {
    /** The node's point; point and position are the same vector. */
    public final SimpleVector point;
    public final SimpleVector position;
    public final float heading;
    public final float angle;
    public final float yaw;
    public final float pitch;
    public final float sinFactor;
    public final float cosFactor;
    public final float segmentLength;
    public float distance;
    private final SimpleVector direction;
    private TrackNode next;

    TrackNode(SimpleVector p, SimpleVector nextPoint) {
        point = p;
        position = p;
        // Example: p (0,0,0) and next (3,0,4) give length 5, heading atan2(4, 3) of about 0.93
        // rad, pitch 0, sinFactor 0 and cosFactor 1.
        SimpleVector d = nextPoint.calcSub(p);
        segmentLength = d.length();
        direction = d.normalize();
        heading = (float) Math.atan2(d.z, d.x);
        angle = heading;
        yaw = heading;
        float ground = (float) Math.sqrt(d.x * d.x + d.z * d.z);
        // Pitch is the rise over the ground-plane length; because y points down, a positive pitch
        // means a downhill segment.
        pitch = (float) Math.atan2(d.y, ground);
        sinFactor = (float) Math.sin(pitch);
        cosFactor = (float) Math.cos(pitch);
    }

    void link(TrackNode nextNode) {
        next = nextNode;
    }

    private SimpleVector side(float lateral) {
        // This vector is perpendicular to the heading in the ground plane, since its dot product
        // with (cos, 0, sin) is zero.
        return new SimpleVector(Math.sin(heading) * lateral, 0.0, -Math.cos(heading) * lateral);
    }

    /** The point along this segment and across the road from its centre line. */
    public SimpleVector toWorld(float along, float lateral) {
        // Copies are made so that scaling and adding leave the node's own vectors untouched. The
        // along step follows the 3D direction, slope included, while the lateral step stays flat;
        // with heading 0, toWorld(2, 3) from the origin gives (2, 0, -3).
        SimpleVector p = new SimpleVector(point);
        SimpleVector a = new SimpleVector(direction);
        a.scalarMul(along);
        p.add(a);
        p.add(side(lateral));
        return p;
    }

    /** The segment's length on the lane at the given lateral offset, held inside the road. */
    public float getLength(float lateral, float halfWidth) {
        float lane = Math.max(-halfWidth, Math.min(halfWidth, lateral));
        SimpleVector from = point.calcAdd(side(lane));
        // Each end is offset by its own node's heading, so on a bend the inner lane measures
        // shorter. This throws NullPointerException unless next has been linked.
        SimpleVector to = next.point.calcAdd(next.side(lane));
        return from.distance(to);
    }
}
