/*
 * Stand-in for jPCT-AE's Texture (the 3D engine is not served by any registry): it reads the image
 * to learn its size and keeps the name it is registered under; nothing is uploaded.
 */
package com.threed.jpct;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Texture {
    private int width = 16;
    private int height = 16;
    String name;

    public Texture(InputStream in, boolean useAlpha) {
        try {
            BufferedImage image = ImageIO.read(in);
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (IOException e) {
            Logger.log("Texture unreadable: " + e);
        }
    }

    public Texture(Bitmap image) {
        width = image.getWidth();
        height = image.getHeight();
    }

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    /**
     * Does nothing here, while jPCT-AE compresses the texture's pixel data in memory.
     */
    public void compress() {
    }
}
