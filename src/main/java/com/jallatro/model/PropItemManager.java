/*
 * Creates count textured boxes spread evenly over the track nodes ahead of a kart, adding each one
 * to the world and rotating them through three lanes.
 */
package com.jallatro.model;

import com.jallatro.tools.TrackNode;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/** The prop boxes set along the track ahead of the kart at the race's start. */
public final class PropItemManager {
    private Object3D[] boxes;

    public void init(World world, float scale, int count, Kart kart) {
        boxes = new Object3D[count];
        int nodes = kart.track.nodeCount;
        for (int i = 0; i < count; i++) {
            // The spacing is nodes/(count+1), with the multiplication done first to keep integer
            // precision. Example: 200 nodes, count 3 and index 10 give nodes 60, 110 and 160.
            TrackNode node = kart.track.get((kart.trackIndex + (i + 1) * nodes / (count + 1)) % nodes);
            // i % 3 - 1 cycles through -1, 0 and 1, so the boxes sit left, centred and right by
            // half the half-width.
            SimpleVector at = node.toWorld(0f, (i % 3 - 1) * kart.track.halfWidth / 2f);
            Object3D box = new Object3D(0);
            box.setName("prop" + i);
            box.setTexture("it_jiasu");
            box.scale(scale);
            box.translate(at);
            world.addObject(box);
            boxes[i] = box;
        }
    }
}
