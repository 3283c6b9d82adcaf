/*
 * Stand-in for jPCT-AE's Loader (the 3D engine is not served by any registry): it reads the
 * model stream through and returns a plain object for it.
 */
package com.threed.jpct;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
    private static void consume(InputStream in) {
        try {
            byte[] buffer = new byte[4096];
            while (in.read(buffer) > 0) {
                // the stand-in keeps no geometry
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object3D loadSerializedObject(InputStream in) {
        consume(in);
        return new Object3D(0);
    }

    /**
     * Returns one object with no geometry, whatever the stream holds; jPCT-AE returns one object
     * for each object in the 3DS file.
     */
    public static Object3D[] load3DS(InputStream in, float scale) {
        consume(in);
        Object3D object = new Object3D(0);
        object.setScale(scale);
        return new Object3D[] {object};
    }

    public static void clearCache() {
    }
}
