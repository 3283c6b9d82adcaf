/*
 * Stand-in for jPCT-AE's FrameBuffer (the 3D engine and its renderer are not served by any
 * registry): it renders nothing. It records what each frame blits (texture name, source and
 * target rectangles); display() ends the frame, and getLastFrame() returns what it drew.
 */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameBuffer {
    static Camera lastCamera;
    private final int width;
    private final int height;
    private List<String> current = new ArrayList<>();
    private List<String> lastFrame = Collections.emptyList();

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void clear() {
        current = new ArrayList<>();
    }

    /**
     * The colour is ignored here and the frame only starts a new record; jPCT-AE clears the buffer
     * to the given colour.
     */
    public void clear(RGBColor color) {
        clear();
    }

    /**
     * transValue, additive and addColor change nothing in the record, while jPCT-AE uses them for
     * transparency, blending and tint.
     */
    public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
                     int destWidth, int destHeight, int transValue, boolean additive, RGBColor addColor) {
        current.add(src.getName() + " src " + srcX + "," + srcY + " " + sourceWidth + "x" + sourceHeight
            + " dst " + destX + "," + destY + " " + destWidth + "x" + destHeight);
    }

    public void blit(Texture src, int srcX, int srcY, int destX, int destY, int sourceWidth, int sourceHeight,
                     int destWidth, int destHeight, int transValue, boolean additive) {
        blit(src, srcX, srcY, destX, destY, sourceWidth, sourceHeight, destWidth, destHeight, transValue, additive, null);
    }

    public void display() {
        lastFrame = current;
        current = new ArrayList<>();
    }

    /** What the last displayed frame blitted, one line each. */
    public List<String> getLastFrame() {
        return lastFrame;
    }

    public void dispose() {
    }
}
