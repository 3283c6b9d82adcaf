/*
 * Turns an image name into a jPCT blit. blit looks the name up as an atlas frame, fetches or loads
 * the sheet or the standalone texture, works out the source rectangle and the destination size,
 * and centres any scale. Every drawImage-style entry point funnels into blit and differs only in
 * the scale it passes and in whether the source is clipped. drawNumber lays out one blit per
 * character.
 */
package com.jallatro.tools;

import android.util.Log;

import com.jallatro.model.TextureLoader;
import com.jallatro.spritesheet.AtlasFrame;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Draws the game's 2D images by name: through the atlas frame that TextureLoader's AtlasLoader
 * holds for the name, else the texture of that name (registered on first use from
 * assets/textures/ui/<name>). A width or height of 0 means the image's own size; a scale shrinks
 * or grows the image about its middle. Also draws numbers as one image per character, and ranks
 * a distance among others.
 */
public final class ImageDrawer {
    /**
     * The shared jPCT manager: textures registered here by name are reused on later draws.
     */
    public static TextureManager textureManager = TextureManager.getInstance();
    public static float shakeOffset = 0f;
    /**
     * Names whose load failed are never retried, so the warning shows once and a missing image
     * costs nothing per frame.
     */
    private static final Set<String> missing = new HashSet<>();

    public static void log(String message) {
        Log.d("ImageDrawer", message);
    }

    public static void trace(String message) {
        Log.v("ImageDrawer", message);
    }

    public static void mark(String message) {
        Log.v("ImageDrawer", message);
    }

    /** 1 plus the number of distances in others that are greater than distance. */
    public static int rankOf(int distance, List others) {
        // Ties don't count: distance 50 among 80, 50 and 20 ranks 2. Each element must be a Number
        // or the cast throws.
        int rank = 1;
        for (Object other : others) {
            if (((Number) other).intValue() > distance) {
                rank++;
            }
        }
        return rank;
    }

    private static Texture texture(String name) {
        Texture t = textureManager.getTexture(name);
        // A texture already in the manager, whether registered here or elsewhere, is used as it
        // is.
        if (t == null && !missing.contains(name)) {
            try (InputStream in = AssetPath.open("textures/ui/" + name)) {
                t = new Texture(in, true);
                textureManager.addTexture(name, t);
            } catch (Exception e) {
                missing.add(name);
                Log.w("ImageDrawer", "no image " + name);
            }
        }
        return t;
    }

    private static void blit(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha, boolean additive,
                             RGBColor color, float scale, boolean clip) {
        // Without a loader every name is a standalone texture; with one, a frame name redirects to
        // its sheet.
        AtlasFrame frame = TextureLoader.loader == null ? null : (AtlasFrame) TextureLoader.loader.frames.get(name);
        Texture t = texture(frame == null ? name : frame.getImageName());
        if (t == null) {
            return;
        }
        int sx = 0;
        int sy = 0;
        // Frame bounds are x, y, width and height within the sheet; a standalone texture uses all
        // of itself from 0, 0.
        int sw = frame == null ? t.getWidth() : frame.getBounds()[2];
        int sh = frame == null ? t.getHeight() : frame.getBounds()[3];
        if (frame != null) {
            sx = frame.getBounds()[0];
            sy = frame.getBounds()[1];
        }
        // A width or height of 0 or less falls back to the source size.
        int dw = w > 0 ? w : sw;
        int dh = h > 0 ? h : sh;
        // Clipping shrinks the source to the destination, so a 200-wide bar drawn at w 80 shows
        // its left 80 pixels instead of being squeezed.
        if (clip) {
            sw = Math.min(sw, dw);
            sh = Math.min(sh, dh);
        }
        int scaledW = (int) (dw * scale);
        int scaledH = (int) (dh * scale);
        // The scaled image stays centred in the unscaled box: dw 100 at scale 0.5 gives a width of
        // 50, drawn 25 in from x.
        fb.blit(t, sx, sy, x + (dw - scaledW) / 2, y + (dh - scaledH) / 2, sw, sh, scaledW, scaledH, alpha, additive,
            color);
    }

    public static void drawImage(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha, boolean additive,
                                 RGBColor color) {
        // Scale 1 and no clipping, the plain case that most of the overloads below repeat.
        blit(fb, name, x, y, w, h, alpha, additive, color, 1f, false);
    }

    public static void drawImage(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha, boolean additive,
                                 RGBColor color, float scale) {
        blit(fb, name, x, y, w, h, alpha, additive, color, scale, false);
    }

    public static void drawImageScaled(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha,
                                       boolean additive, RGBColor color, float scale) {
        blit(fb, name, x, y, w, h, alpha, additive, color, scale, false);
    }

    public static void drawImageAnimated(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha,
                                         boolean additive, RGBColor color, float progress) {
        // progress is used directly as the scale, so 1 draws full size and 0 gives a zero-size
        // image.
        blit(fb, name, x, y, w, h, alpha, additive, color, progress, false);
    }

    public static void drawScaled(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha, boolean additive,
                                  RGBColor color, float scale) {
        blit(fb, name, x, y, w, h, alpha, additive, color, scale, false);
    }

    public static void drawScaledImage(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha,
                                       boolean additive, RGBColor color, float scale) {
        blit(fb, name, x, y, w, h, alpha, additive, color, scale, false);
    }

    public static void drawFileScaled(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha,
                                      boolean additive, RGBColor color, float scale) {
        blit(fb, name, x, y, w, h, alpha, additive, color, scale, false);
    }

    public static void drawFile(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha, boolean additive,
                                RGBColor color) {
        blit(fb, name, x, y, w, h, alpha, additive, color, 1f, false);
    }

    /** The alpha is the blink phase the caller swings up and down. */
    public static void drawFileBlink(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha,
                                     boolean additive, RGBColor color) {
        blit(fb, name, x, y, w, h, alpha, additive, color, 1f, false);
    }

    public static void drawTexture(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha,
                                   boolean additive, RGBColor color) {
        blit(fb, name, x, y, w, h, alpha, additive, color, 1f, false);
    }

    public static void draw(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha, boolean additive,
                            RGBColor color) {
        blit(fb, name, x, y, w, h, alpha, additive, color, 1f, false);
    }

    /** Only the image's top-left w x h part, unscaled: a bar filled to w. */
    public static void drawImageClip(FrameBuffer fb, String name, int x, int y, int w, int h, int alpha,
                                     boolean additive, RGBColor color) {
        blit(fb, name, x, y, w, h, alpha, additive, color, 1f, true);
    }

    /** Each character of text as the image prefix + character + ".png", spacing apart. */
    public static void drawNumber(FrameBuffer fb, String text, int x, int y, int w, int h, String prefix, int spacing,
                                  float scale) {
        for (int i = 0; i < text.length(); i++) {
            // Characters step spacing times scale apart, truncated: "42" with spacing 22 at scale
            // 1 draws prefix + "4.png" at x and prefix + "2.png" at x + 22. Any character, a minus
            // sign included, becomes its own image name, and a missing image is skipped.
            blit(fb, prefix + text.charAt(i) + ".png", x + (int) (i * spacing * scale), y, w, h, 255, false, null,
                scale, false);
        }
    }

    public static void drawNumber(FrameBuffer fb, String text, int x, int y, int w, int h, String prefix, int spacing) {
        drawNumber(fb, text, x, y, w, h, prefix, spacing, 1f);
    }

    public static void drawNumber(FrameBuffer fb, String text, int x, int y, String prefix, int spacing) {
        // Width and height 0 draw each character at its own size.
        drawNumber(fb, text, x, y, 0, 0, prefix, spacing, 1f);
    }

    public static void drawNumberString(FrameBuffer fb, String text, int x, int y, String prefix, int spacing,
                                        float scale) {
        drawNumber(fb, text, x, y, 0, 0, prefix, spacing, scale);
    }
}
