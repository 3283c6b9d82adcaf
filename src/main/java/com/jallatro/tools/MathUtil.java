/*
 * Pure helpers the race calls every frame: angle wrapping and easing, random draws from one shared
 * generator, and rings of points around a kart or an object. Kart rings start from the kart's
 * transformed center and renderYaw, while object rings use the object's own rotated X and Z axes.
 * Both camera helpers set the position first and call lookAt on the center after it, because
 * lookAt turns the camera from wherever it stands at that moment.
 */
package com.jallatro.tools;

import com.jallatro.model.Kart;
import com.threed.jpct.Camera;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.Random;

/**
 * Angles, random numbers and the points around a kart or an object that the race places cameras
 * and items at. A kart faces along (cos yaw, 0, sin yaw); y points down, as in jPCT.
 */
public final class MathUtil {
    /**
     * One unseeded generator serves every caller, so the sequence differs from run to run.
     */
    private static final Random random = new Random();
    /** Set to send the race camera back to its default offset. */
    public static boolean resetCamera = false;

    public static float toRadians(float degrees) {
        return (float) Math.toRadians(degrees);
    }

    /** The angle wrapped into (-pi, pi]. */
    public static float normalize(float angle) {
        // Java's % keeps the sign of the dividend, so a lies in (-2pi, 2pi) and one shift is
        // enough; for example, 4 becomes 4 - 2pi, about -2.28, and -pi becomes pi.
        double a = angle % (2 * Math.PI);
        if (a > Math.PI) {
            a -= 2 * Math.PI;
        } else if (a <= -Math.PI) {
            a += 2 * Math.PI;
        }
        return (float) a;
    }

    public static float clamp(float value, float min, float max) {
        // If min exceeds max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    /** Moves current toward target by at most step. */
    public static float approach(float current, float target, float step) {
        // The result never overshoots: approach(2, 5, 1) gives 3, approach(4.5, 5, 1) gives 5, and
        // a step of 0 returns current.
        if (current < target) {
            return Math.min(current + step, target);
        }
        return Math.max(current - step, target);
    }

    /** A random integer from min to max, both included. */
    public static int randomInt(int min, int max) {
        // nextInt needs a positive bound, so a max below min throws; randomInt(3, 5) draws 0 to 2
        // and returns 3 to 5.
        return min + random.nextInt(max - min + 1);
    }

    public static float randomFloat(float min, float max) {
        // nextFloat lies in [0, 1), so max itself is never returned.
        return min + random.nextFloat() * (max - min);
    }

    public static float randomFloat(float max) {
        return random.nextFloat() * max;
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    /** The whole part given plus a random fraction. */
    public static float randomOffset(int whole) {
        // For example, randomOffset(3) returns a value in [3, 4).
        return whole + random.nextFloat();
    }

    private static SimpleVector around(SimpleVector center, float yaw, float radius, int index) {
        // Adding pi points opposite the kart's facing, so index 0 is behind it; each further index
        // turns 45 degrees, which puts index 4 straight ahead. The point keeps the center's
        // height.
        double a = yaw + Math.PI + index * Math.PI / 4;
        return new SimpleVector(center.x + Math.cos(a) * radius, center.y, center.z + Math.sin(a) * radius);
    }

    /** Eight points at the given distance around the kart, starting behind it and turning by 45 degrees. */
    public static SimpleVector[] pointsAround(Kart kart, float radius) {
        SimpleVector center = kart.getTransformedCenter();
        SimpleVector[] points = new SimpleVector[8];
        for (int i = 0; i < 8; i++) {
            points[i] = around(center, kart.renderYaw, radius, i);
        }
        return points;
    }

    /** The point the given distance behind the kart. */
    public static SimpleVector[] pointsBehind(Kart kart, float distance) {
        // This is index 0 of the same ring, wrapped in a one-element array.
        return new SimpleVector[] {around(kart.getTransformedCenter(), kart.renderYaw, distance, 0)};
    }

    /** Eight points around pos in the object's ground plane: 0 and 4 on its X axis, 2 and 6 on its Z axis. */
    public static SimpleVector[] offsetPointsAround(Object3D object, float radius, SimpleVector pos) {
        SimpleVector x = object.getXAxis();
        SimpleVector z = object.getZAxis();
        SimpleVector[] points = new SimpleVector[8];
        for (int i = 0; i < 8; i++) {
            // The axes come from the object's current rotation, so the ring turns with it; i = 1
            // puts radius times about 0.707 along both axes.
            double a = i * Math.PI / 4;
            float cx = (float) (Math.cos(a) * radius);
            float cz = (float) (Math.sin(a) * radius);
            points[i] = new SimpleVector(pos.x + x.x * cx + z.x * cz, pos.y + x.y * cx + z.y * cz,
                pos.z + x.z * cx + z.z * cz);
        }
        return points;
    }

    public static SimpleVector[] offsetPoints(Object3D object, float radius) {
        return offsetPointsAround(object, radius, object.getTransformedCenter());
    }

    /**
     * Places the race camera behind the kart: offset {sideways, height, distance behind, turn}.
     */
    public static void followCamera(Camera camera, Kart kart, float[] offset) {
        SimpleVector center = kart.getTransformedCenter();
        // Example: yaw 0 and offset {0, 5, 20, 0} put the camera 20 back along -x and 5 up, level
        // with the center in z. Height is subtracted because y points down, and the sideways term
        // uses the same (sin, 0, -cos) side that TrackNode uses.
        double a = kart.renderYaw + offset[3];
        float side = offset[0];
        camera.setPosition((float) (center.x - Math.cos(a) * offset[2] + Math.sin(a) * side),
            center.y - offset[1], (float) (center.z - Math.sin(a) * offset[2] - Math.cos(a) * side));
        camera.lookAt(center);
    }

    /** Puts the camera at the object's center plus the offset, looking at the object. */
    public static void placeCamera(Camera camera, Object3D object, SimpleVector offset) {
        SimpleVector center = object.getTransformedCenter();
        // calcAdd returns a new vector, so center stays unchanged for lookAt.
        camera.setPosition(center.calcAdd(offset));
        camera.lookAt(center);
    }

    /** Turns a kart back along its track: no steering left, rotation rebuilt by its next update. */
    public static void alignToTrack(Kart kart) {
        kart.steerAngle = 0f;
        kart.wheelYaw = 0f;
        kart.clearRotation();
    }
}
