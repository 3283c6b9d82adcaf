/*
 * Immutable holder of one track id; LevelRepository sets it to the track's position in the level
 * file's track list.
 */
package com.core.data.track;

/** A track of the game, known by its id (the stage whose waypoints it runs on). */
public final class TrackInfo {
    private final int id;

    public TrackInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
