/*
 * A jPCT Object3D that stays hidden until start, then on each update moves a progress value t from
 * 0 toward 1, setting scale and transparency by linear interpolation. It reaches 1 after about
 * frames / scaleSpeed updates and then hides itself. update must be called once per frame for the
 * timing to match the seconds given.
 */
package com.jallatro.effect;

import com.jallatro.tools.AssetPath;
import com.threed.jpct.Object3D;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;

import java.io.InputStream;

/**
 * A flat sprite that pops up after a pickup: start() shows it and grows it from one scale to
 * another over a time, fading from one transparency to another; update() runs it a frame on.
 */
public final class EffectSprite extends Object3D {
    private float from;
    private float to;
    private float frames;
    private int alphaFrom;
    private int alphaTo;
    private float scaleSpeed = 1f;
    private float t;
    /**
     * True only between start and stop; update does nothing otherwise.
     */
    private boolean running;

    public EffectSprite(float width, float height, float x, float y, float z) {
        super(2);
        translate(x, y, z);
        // Hidden until start, so a newly made sprite is not drawn.
        setVisibility(false);
    }

    /** Textures the sprite with assets/textures/effect/<file>, registered once under its name. */
    public void loadTexture(String file) {
        TextureManager manager = TextureManager.getInstance();
        // Loaded only when the name is not yet registered, so sprites using the same file share
        // one texture.
        if (!manager.containsTexture(file)) {
            try (InputStream in = AssetPath.open("textures/effect/" + file)) {
                manager.addTexture(file, new Texture(in, true));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        setTexture(file);
    }

    /** Grows from scale from to scale to over the given seconds (at 30 frames a second). */
    public void start(float from, float to, float seconds, int alphaFrom, int alphaTo) {
        this.from = from;
        this.to = to;
        // At least one frame, so a time of 0 finishes on the first update instead of dividing by
        // zero; 0.5 seconds gives 15 frames.
        this.frames = Math.max(1f, seconds * 30f);
        this.alphaFrom = alphaFrom;
        this.alphaTo = alphaTo;
        t = 0f;
        running = true;
        setScale(from);
        setVisibility(true);
    }

    public void setScaleSpeed(float speed) {
        scaleSpeed = speed;
    }

    public void update() {
        if (!running) {
            return;
        }
        // With 15 frames and scaleSpeed 1, t grows by 1/15 per call; a scaleSpeed of 2 halves the
        // time.
        t += scaleSpeed / frames;
        // The last step hides the sprite instead of drawing it at the end scale.
        if (t >= 1f) {
            stop();
            return;
        }
        // From 1 to 2 at t 0.4 gives scale 1.4; transparency from 10 to 0 at t 0.4 gives 6, and
        // the cast drops any fraction.
        setScale(from + (to - from) * t);
        setTransparency((int) (alphaFrom + (alphaTo - alphaFrom) * t));
    }

    public void reset() {
        // Stops and hides the sprite and puts the scale back to 1; transparency is left as it was.
        stop();
        setScale(1f);
    }

    public void stop() {
        running = false;
        setVisibility(false);
    }
}
