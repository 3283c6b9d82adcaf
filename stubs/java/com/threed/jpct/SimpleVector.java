/*
 * Stand-in for jPCT-AE's SimpleVector (the 3D engine is not served by any registry):
 * the members the game calls, with real vector math.
 */
package com.threed.jpct;

public class SimpleVector implements java.io.Serializable {
    public float x;
    public float y;
    public float z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        set(x, y, z);
    }

    public SimpleVector(double x, double y, double z) {
        set((float) x, (float) y, (float) z);
    }

    public SimpleVector(SimpleVector v) {
        set(v.x, v.y, v.z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void set(SimpleVector v) {
        set(v.x, v.y, v.z);
    }

    public SimpleVector calcSub(SimpleVector v) {
        return new SimpleVector(x - v.x, y - v.y, z - v.z);
    }

    public SimpleVector calcAdd(SimpleVector v) {
        return new SimpleVector(x + v.x, y + v.y, z + v.z);
    }

    public void add(SimpleVector v) {
        set(x + v.x, y + v.y, z + v.z);
    }

    public void sub(SimpleVector v) {
        set(x - v.x, y - v.y, z - v.z);
    }

    public void scalarMul(float f) {
        set(x * f, y * f, z * f);
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    public SimpleVector normalize() {
        float l = length();
        return l == 0f ? new SimpleVector(0f, 0f, 0f) : new SimpleVector(x / l, y / l, z / l);
    }

    public float distance(SimpleVector v) {
        return calcSub(v).length();
    }

    public float calcDot(SimpleVector v) {
        return x * v.x + y * v.y + z * v.z;
    }

    public SimpleVector calcCross(SimpleVector v) {
        return new SimpleVector(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SimpleVector)) {
            return false;
        }
        SimpleVector v = (SimpleVector) o;
        return x == v.x && y == v.y && z == v.z;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(x) * 31 * 31 + Float.hashCode(y) * 31 + Float.hashCode(z);
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
