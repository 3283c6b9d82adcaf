/*
 * Immutable lap count; LevelRepository.loadTracks builds one per level, defaulting to 1 lap.
 */
package com.core.model.track;

/** The lap count a level's race runs. */
public final class TrackData {
    private final int lapCount;

    public TrackData(int lapCount) {
        this.lapCount = lapCount;
    }

    public int getLapCount() {
        return lapCount;
    }
}
