/*
 * Reads the whole level file into a JSONObject once, on first use, and builds new lists from it on
 * every call. Levels come from its "levels" array and tracks from its "tracks" array of file
 * names; a track's id is its position there. reset makes the next call read the file again.
 */
package com.jallatro.data;

import com.core.data.track.TrackInfo;
import com.core.model.track.TrackData;
import com.game.model.level.LevelInfo;
import com.jallatro.tools.AssetPath;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the level list and the tracks from assets/data/levels.json, and loads a track by its id
 * or its file name.
 */
public final class LevelRepository {
    private static LevelRepository instance;
    /**
     * Null until the first successful read; after a failed read it stays null, so the next call
     * tries again.
     */
    private JSONObject data;

    public static LevelRepository getInstance() {
        if (instance == null) {
            instance = new LevelRepository();
        }
        return instance;
    }

    private JSONObject data() {
        if (data == null) {
            try (InputStream in = AssetPath.open("data/levels.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop, so the whole file
                // is buffered before parsing.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                data = new JSONObject(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                // Read and parse errors become an unchecked exception, so callers see a failure
                // rather than an empty list.
                throw new IllegalStateException("level list unreadable", e);
            }
        }
        return data;
    }

    /** Forgets what was read, so the next call reads the file again. */
    public void reset() {
        data = null;
    }

    public List loadLevels() {
        List levels = new ArrayList();
        JSONArray list = data().optJSONArray("levels");
        for (int i = 0; i < list.length(); i++) {
            levels.add(new LevelInfo(list.optJSONObject(i)));
        }
        return levels;
    }

    /** The lap count of each level, indexed by level number - 1. */
    public List loadTracks() {
        List tracks = new ArrayList();
        JSONArray list = data().optJSONArray("levels");
        for (int i = 0; i < list.length(); i++) {
            JSONObject level = list.optJSONObject(i);
            int number = level.optInt("number");
            // Pads with nulls so that index number - 1 exists. Levels numbered 1 and 3 give [laps
            // of 1, null, laps of 3]; a level numbered 0 or less is skipped, and a repeated number
            // keeps the later level.
            while (tracks.size() < number) {
                tracks.add(null);
            }
            if (number > 0) {
                // A level without "laps" gets 1.
                tracks.set(number - 1, new TrackData(level.optInt("laps", 1)));
            }
        }
        return tracks;
    }

    public List loadTrackInfos() {
        List tracks = new ArrayList();
        JSONArray list = data().optJSONArray("tracks");
        for (int i = 0; i < list.length(); i++) {
            // Only the count of entries matters: each becomes a TrackInfo whose id is its index.
            tracks.add(new TrackInfo(i));
        }
        return tracks;
    }

    public TrackInfo load(int id) {
        // The id is not checked against the track list; any id gives a TrackInfo.
        return new TrackInfo(id);
    }

    public TrackInfo load(String trackFile) {
        JSONArray list = data().optJSONArray("tracks");
        for (int i = 0; i < list.length(); i++) {
            // Linear search; the first matching file name wins, and its index becomes the id.
            if (list.optString(i).equals(trackFile)) {
                return new TrackInfo(i);
            }
        }
        // An unknown file name throws instead of returning null.
        throw new IllegalArgumentException("no track " + trackFile);
    }
}
