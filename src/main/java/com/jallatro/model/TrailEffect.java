/*
 * Moves drift marks from a reused pool under a kart in turn. start and stop switch update on and
 * off, and each update moves exactly one mark.
 */
package com.jallatro.model;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.List;

/**
 * The skid trail behind a kart: while it runs, each update lays the next drift mark of the pool
 * under the kart, reusing the oldest one when the pool is used up.
 */
public final class TrailEffect {
    private final List marks;
    private final Kart kart;
    private boolean running;
    private int next;

    public TrailEffect(List marks, Kart kart) {
        this.marks = marks;
        this.kart = kart;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void update() {
        // An empty pool makes update do nothing, which also keeps the % below from dividing by
        // zero.
        if (!running || marks.isEmpty()) {
            return;
        }
        // The list is raw, so every element must be an Object3D or this cast throws.
        Object3D mark = (Object3D) marks.get(next);
        // With three marks, calls use indexes 0, 1, 2, 0 and so on, so the fourth call moves the
        // oldest mark.
        next = (next + 1) % marks.size();
        SimpleVector at = kart.getTransformedCenter();
        // Clearing first places the mark absolutely, half a unit above the kart's centre.
        mark.clearTranslation();
        mark.translate(at.x, at.y + 0.5f, at.z);
    }
}
