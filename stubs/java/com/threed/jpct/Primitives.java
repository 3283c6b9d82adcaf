/* Stand-in for jPCT-AE's Primitives (the 3D engine is not served by any registry): a plain object per plane. */
package com.threed.jpct;

public class Primitives {
    public static Object3D getPlane(int quads, float scale) {
        // Adds no triangles, while jPCT-AE builds the plane.
        Object3D plane = new Object3D(quads * quads * 2);
        plane.setScale(scale);
        return plane;
    }
}
