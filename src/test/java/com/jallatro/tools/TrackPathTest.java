/*
 * Checks TrackPath on a square track read from text, where each line is an x y z point and the
 * comment and blank lines are skipped, as the node count of 4 shows; it also checks
 * ImageDrawer.rankOf.
 */
package com.jallatro.tools;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class TrackPathTest {
    private static final float E = 1e-4f;

    private static TrackPath square() {
        String file = "# a square, 10 a side\n0 0 0\n10 0 0\n\n10 0 10\n0 0 10\n";
        return new TrackPath(new ByteArrayInputStream(file.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void distancesAddUpRoundTheClosedLoop() {
        TrackPath track = square();
        assertEquals(4, track.nodeCount);
        assertEquals(40f, track.loopLength, E);
        // A node's distance runs to the end of its own segment. Node 0 holds 10, and node 3 holds
        // 40, the loop length, because its segment closes the loop from (0,0,10) back to (0,0,0).
        assertEquals(10f, track.get(0).distance, E);
        assertEquals(40f, track.get(3).distance, E);
        assertEquals(10f, track.get(3).segmentLength, E);
    }

    @Test
    public void aNodePlacesPointsAlongAndAcrossItsSegment() {
        TrackNode second = square().get(1);
        // Node 1 runs from (10,0,0) towards (10,0,10), along +z, which is heading π/2. Going 4
        // along gives z 4, and going 2 across moves x from 10 to 12.
        assertEquals((float) (Math.PI / 2), second.heading, E);
        assertEquals(10f, second.toWorld(4f, 0f).x, E);
        assertEquals(4f, second.toWorld(4f, 0f).z, E);
        assertEquals(12f, second.toWorld(4f, 2f).x, E);
    }

    @Test
    public void theRankCountsOnlyThoseFurtherOn() {
        // The rank is one plus the number of strictly greater distances. 500 ties with the player
        // and does not count, giving 1; 301 and 900 beat 300, giving 3.
        assertEquals(1, ImageDrawer.rankOf(500, Arrays.asList(100, 499, 500)));
        assertEquals(3, ImageDrawer.rankOf(300, Arrays.asList(301, 0, 900, 200)));
    }
}
