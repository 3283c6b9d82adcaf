/* Stand-in for jPCT-AE's Config (the 3D engine is not served by any registry): settings kept only. */
package com.threed.jpct;

public class Config {
    public static int glDebugLevel;
    public static float glTransparencyMul = 0.06f;
    public static float glTransparencyOffset = 0.1f;
    public static boolean glUseIgnorantBlits;
    public static boolean skipDefaultShaders;
    public static boolean useVBO;
    public static boolean internalMipmapCreation;
    public static boolean glDither;
}
