/*
 * Eleven top speeds, rising by 0.05 from 1.0 to 1.5.
 */
package com.jallatro.model;

/** Each car's top speed, in track units per frame. */
public final class CarSpecs {
    public static float[] topSpeeds = {1.0f, 1.05f, 1.1f, 1.15f, 1.2f, 1.25f, 1.3f, 1.35f, 1.4f, 1.45f, 1.5f};
}
