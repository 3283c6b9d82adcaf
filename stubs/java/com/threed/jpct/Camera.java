/*
 * Stand-in for jPCT-AE's Camera (the 3D engine is not served by any registry): a position and an
 * orientation whose Z axis is the viewing direction.
 */
package com.threed.jpct;

/**
 * align keeps only the object's Z axis and rebuilds the other two axes from world Y through
 * lookAt, so any roll of the object is lost, whereas jPCT-AE's align takes over the object's whole
 * rotation.
 */
public class Camera {
    public static final int CAMERA_MOVEIN = 1;
    public static final int CAMERA_MOVEOUT = 2;
    public static final int CAMERA_MOVEDOWN = 3;
    public static final int CAMERA_MOVEUP = 4;
    public static final int CAMERA_MOVELEFT = 5;
    public static final int CAMERA_MOVERIGHT = 6;
    private SimpleVector position = new SimpleVector();
    private Matrix rotation = new Matrix();
    private float fov = 1.25f;

    public void setPosition(float x, float y, float z) {
        position = new SimpleVector(x, y, z);
    }

    public void setPosition(SimpleVector p) {
        position = new SimpleVector(p);
    }

    public SimpleVector getPosition() {
        return new SimpleVector(position);
    }

    /** Turns the camera so that its Z axis points at the target, Y kept as the up side. */
    public void lookAt(SimpleVector target) {
        SimpleVector z = target.calcSub(position).normalize();
        if (z.length() == 0f) {
            return;
        }
        SimpleVector x = new SimpleVector(0f, 1f, 0f).calcCross(z).normalize();
        if (x.length() == 0f) {
            x = new SimpleVector(1f, 0f, 0f);
        }
        SimpleVector y = z.calcCross(x);
        rotation.m[0] = x.x; rotation.m[1] = y.x; rotation.m[2] = z.x;
        rotation.m[3] = x.y; rotation.m[4] = y.y; rotation.m[5] = z.y;
        rotation.m[6] = x.z; rotation.m[7] = y.z; rotation.m[8] = z.z;
    }

    public void align(Object3D object) {
        rotation = new Matrix();
        SimpleVector z = object.getZAxis();
        lookAt(position.calcAdd(z));
    }

    public void rotateY(float a) {
        rotation.rotateAxis(new SimpleVector(0f, 1f, 0f), a);
    }

    public void rotateX(float a) {
        rotation.rotateAxis(new SimpleVector(1f, 0f, 0f), a);
    }

    public void moveCamera(int mode, float distance) {
        SimpleVector d;
        switch (mode) {
            case CAMERA_MOVEIN: d = getZAxis(); break;
            case CAMERA_MOVEOUT: d = getZAxis(); distance = -distance; break;
            case CAMERA_MOVEDOWN: d = getYAxis(); break;
            case CAMERA_MOVEUP: d = getYAxis(); distance = -distance; break;
            case CAMERA_MOVELEFT: d = getXAxis(); distance = -distance; break;
            case CAMERA_MOVERIGHT: d = getXAxis(); break;
            default: return;
        }
        d.scalarMul(distance);
        position.add(d);
    }

    public SimpleVector getXAxis() {
        return rotation.column(0);
    }

    public SimpleVector getYAxis() {
        return rotation.column(1);
    }

    public SimpleVector getZAxis() {
        return rotation.column(2);
    }

    public void setFOV(float fov) {
        this.fov = fov;
    }

    public float getFOV() {
        return fov;
    }

    /** A world point in camera space. */
    SimpleVector toCameraSpace(SimpleVector p) {
        return rotation.applyInverse(p.calcSub(position));
    }
}
