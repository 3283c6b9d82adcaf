/*
 * Stand-in for jPCT-AE's Matrix (the 3D engine is not served by any registry): a 3x3 rotation,
 * applied to column vectors, used by Object3D and Camera.
 */
package com.threed.jpct;

public class Matrix implements java.io.Serializable {
    /**
     * Nine entries in row order, while jPCT-AE's Matrix is 4x4.
     */
    final float[] m = {1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};

    public Matrix() {
    }

    Matrix(Matrix other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    void setIdentity() {
        float[] id = {1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f};
        System.arraycopy(id, 0, m, 0, 9);
    }

    /** this = r * this: a turn about a world axis after the current rotation. */
    void preMultiply(float[] r) {
        float[] out = new float[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                out[i * 3 + j] = r[i * 3] * m[j] + r[i * 3 + 1] * m[3 + j] + r[i * 3 + 2] * m[6 + j];
            }
        }
        System.arraycopy(out, 0, m, 0, 9);
    }

    void rotateAxis(SimpleVector axis, float angle) {
        SimpleVector a = axis.normalize();
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        float t = 1f - c;
        preMultiply(new float[] {
            t * a.x * a.x + c, t * a.x * a.y - s * a.z, t * a.x * a.z + s * a.y,
            t * a.x * a.y + s * a.z, t * a.y * a.y + c, t * a.y * a.z - s * a.x,
            t * a.x * a.z - s * a.y, t * a.y * a.z + s * a.x, t * a.z * a.z + c});
    }

    SimpleVector apply(SimpleVector v) {
        return new SimpleVector(m[0] * v.x + m[1] * v.y + m[2] * v.z,
            m[3] * v.x + m[4] * v.y + m[5] * v.z,
            m[6] * v.x + m[7] * v.y + m[8] * v.z);
    }

    /** The transposed (inverse) rotation applied to v. */
    SimpleVector applyInverse(SimpleVector v) {
        return new SimpleVector(m[0] * v.x + m[3] * v.y + m[6] * v.z,
            m[1] * v.x + m[4] * v.y + m[7] * v.z,
            m[2] * v.x + m[5] * v.y + m[8] * v.z);
    }

    SimpleVector column(int c) {
        return new SimpleVector(m[c], m[3 + c], m[6 + c]);
    }
}
