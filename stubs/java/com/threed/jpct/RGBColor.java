/* Stand-in for jPCT-AE's RGBColor (the 3D engine is not served by any registry): a colour value. */
package com.threed.jpct;

public class RGBColor implements java.io.Serializable {
    public static final RGBColor WHITE = new RGBColor(255, 255, 255);
    public static final RGBColor BLACK = new RGBColor(0, 0, 0);
    private final int r;
    private final int g;
    private final int b;
    private final int a;

    public RGBColor(int r, int g, int b) {
        this(r, g, b, 255);
    }

    public RGBColor(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public int getRed() {
        return r;
    }

    public int getGreen() {
        return g;
    }

    public int getBlue() {
        return b;
    }

    public int getAlpha() {
        return a;
    }

    @Override
    public String toString() {
        return "rgb(" + r + "," + g + "," + b + ")";
    }
}
