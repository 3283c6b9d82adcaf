/* Stand-in for jPCT-AE's World (the 3D engine is not served by any registry): the object list and the camera. */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class World {
    private final List<Object3D> objects = new ArrayList<>();
    private final Camera camera = new Camera();

    public static void setDefaultThread(Thread thread) {
    }

    public void addObject(Object3D object) {
        if (!objects.contains(object)) {
            objects.add(object);
        }
    }

    public void removeObject(Object3D object) {
        objects.remove(object);
    }

    public void removeAll() {
        objects.clear();
    }

    public Object3D getObjectByName(String name) {
        for (Object3D o : objects) {
            if (o.getName().equals(name)) {
                return o;
            }
        }
        throw new RuntimeException("Can't retrieve object '" + name + "'!");
    }

    public int getSize() {
        return objects.size();
    }

    public Camera getCamera() {
        return camera;
    }

    public void removePolyline(Polyline line) {
    }

    public void buildAllObjects() {
    }

    public void renderScene(FrameBuffer buffer) {
        // Only records the camera, while jPCT-AE transforms and lights the objects here.
        FrameBuffer.lastCamera = camera;
    }

    /**
     * Draws nothing, while jPCT-AE draws into the buffer.
     */
    public void draw(FrameBuffer buffer) {
    }

    public void setAmbientLight(int r, int g, int b) {
    }

    public void setClippingPlanes(float near, float far) {
    }

    public void setFogging(int mode) {
    }
}
