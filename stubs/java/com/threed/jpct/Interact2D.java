/*
 * Stand-in for jPCT-AE's Interact2D (the 3D engine is not served by any registry): a plain
 * perspective projection through the world's camera; points behind it give null.
 */
package com.threed.jpct;

public class Interact2D {
    public static SimpleVector project3D2D(Camera camera, FrameBuffer buffer, SimpleVector point) {
        SimpleVector c = camera.toCameraSpace(point);
        if (c.z <= 0f) {
            return null;
        }
        float f = buffer.getWidth() / 2f / camera.getFOV();
        return new SimpleVector(buffer.getWidth() / 2f + c.x * f / c.z, buffer.getHeight() / 2f + c.y * f / c.z, c.z);
    }

    public static SimpleVector projectCenter3D2D(FrameBuffer buffer, Object3D object) {
        Camera camera = FrameBuffer.lastCamera;
        return camera == null ? null : project3D2D(camera, buffer, object.getTransformedCenter());
    }
}
