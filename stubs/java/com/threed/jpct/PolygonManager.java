/*
 * Stand-in for jPCT-AE's PolygonManager (the 3D engine is not served by any registry): objects
 * here carry no polygons, so every vertex asked for is the object's transformed center.
 */
package com.threed.jpct;

public class PolygonManager {
    private final Object3D object;

    PolygonManager(Object3D object) {
        this.object = object;
    }

    public SimpleVector getTransformedVertex(int polygon, int vertex) {
        // Ignores both indices and returns the center; jPCT-AE returns that polygon's vertex.
        return object.getTransformedCenter();
    }
}
