/*
 * Parses the waypoints and builds one TrackNode per point, each aimed at the following point and
 * the last aimed back at the first. It records each node's running distance and then links every
 * node to its successor.
 */
package com.jallatro.tools;

import com.threed.jpct.SimpleVector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A closed track read from a waypoint file: one "x y z" point per line (blank lines and lines
 * starting with # are skipped). The last point joins the first.
 */
public final class TrackPath {
    private final List<TrackNode> nodes = new ArrayList<>();
    public final int nodeCount;
    public final float loopLength;
    /** Half the road's width: karts keep their lateral offset inside it. */
    public final float halfWidth = 8.0F;
    public final SimpleVector startPosition;

    public TrackPath(InputStream in) {
        List<SimpleVector> points = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Values may be separated by spaces or commas; a line with fewer than three
                // values, or with a value that is not a number, throws.
                String[] v = line.split("[\\s,]+");
                points.add(new SimpleVector(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2])));
            }
        } catch (IOException e) {
            throw new IllegalStateException("waypoints unreadable", e);
        }
        float total = 0f;
        for (int i = 0; i < points.size(); i++) {
            // Example: (0,0,0), (10,0,0) and (10,0,10) give segments of 10, 10 and about 14.14
            // back to the start, so the distances are 10, 20 and 34.14 and loopLength is 34.14.
            TrackNode node = new TrackNode(points.get(i), points.get((i + 1) % points.size()));
            total += node.segmentLength;
            node.distance = total;
            nodes.add(node);
        }
        for (int i = 0; i < nodes.size(); i++) {
            // Linking waits for this second pass because a node's successor must exist first.
            nodes.get(i).link(nodes.get((i + 1) % nodes.size()));
        }
        nodeCount = nodes.size();
        loopLength = total;
        // An empty file leaves points empty, so this throws IndexOutOfBoundsException.
        startPosition = new SimpleVector(points.get(0));
    }

    /**
     * There is no wrapping: index must be 0 to nodeCount - 1.
     */
    public TrackNode get(int index) {
        return nodes.get(index);
    }
}
