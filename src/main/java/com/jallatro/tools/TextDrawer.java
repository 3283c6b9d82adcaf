/*
 * Turns a string into a jPCT texture and blits it unscaled onto the frame buffer. The
 * TextureManager singleton serves as the cache, so only the first draw of a given text, colour and
 * size builds a bitmap, and later draws just look it up.
 */
package com.jallatro.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jallatro.font.FontCache;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

/**
 * Draws text with FontCache's font: each text, colour and size is rendered once into a texture
 * named "text:" + the text + "|" + colour + "|" + size, and blitted with its top left at x, y.
 */
public final class TextDrawer {
    private static final int WHITE = -1;
    private static final float SIZE = 22f;

    public static void drawText(FrameBuffer fb, String text, int x, int y) {
        drawText(fb, text, x, y, WHITE, SIZE);
    }

    public static void drawText(FrameBuffer fb, String text, int x, int y, int color, float size) {
        Texture t = texture(text, color, size);
        // Source and destination sizes match, so the texture is drawn at 1:1 scale, at full
        // opacity and not additive.
        fb.blit(t, 0, 0, x, y, t.getWidth(), t.getHeight(), t.getWidth(), t.getHeight(), 255, false, null);
    }

    private static Texture texture(String text, int color, float size) {
        String name = "text:" + text + "|" + color + "|" + size;
        TextureManager manager = TextureManager.getInstance();
        Texture t = manager.getTexture(name);
        if (t == null) {
            Paint paint = new Paint(FontCache.getFont().paint);
            paint.setColor(color);
            paint.setTextSize(size);
            // The width is at least 1 pixel, so an empty string still yields a 1-by-1 bitmap
            // rather than a failing createBitmap.
            int w = Math.max(1, (int) Math.ceil(paint.measureText(text)));
            // Size 22 gives ceil(27.5) = 28 rows; the baseline sits at y = size, which leaves the
            // extra quarter for descenders.
            int h = Math.max(1, (int) Math.ceil(size * 1.25f));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(text, 0, size, paint);
            t = new Texture(bitmap);
            manager.addTexture(name, t);
        }
        return t;
    }
}
