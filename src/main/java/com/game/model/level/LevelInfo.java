/*
 * Wraps one level's JSON object and reads each field on demand. optInt and optString make a
 * missing key give 0 or an empty string instead of an exception. Only the mission is parsed ahead,
 * in the constructor, into a RaceProgress.
 */
package com.game.model.level;

import com.game.level.info.RaceProgress;

import org.json.JSONObject;

/**
 * One entry of the level list (assets/data/levels.json): its numbers, race type, stage and track,
 * time limit and goal, opponents' difficulty, the items placed on the track, and its mission.
 */
public final class LevelInfo {
    /**
     * Kept as given, so later changes to that JSONObject show through the getters.
     */
    private final JSONObject data;
    private final RaceProgress levelInfo;

    public LevelInfo(JSONObject data) {
        this.data = data;
        // A level without a "mission" object leaves levelInfo null, and getInfoFlag then reports
        // 0.
        JSONObject mission = data.optJSONObject("mission");
        levelInfo = mission == null ? null : new RaceProgress(mission.optString("name"), mission.optInt("type"),
            mission.optInt("timeLimit"), mission.optInt("target"), mission.optInt("goalType"));
    }

    public int getId() {
        return data.optInt("id");
    }

    public int getNumber() {
        return data.optInt("number");
    }

    /**
     * Reads the same "number" key as getNumber.
     */
    public int getLevelNumber() {
        return data.optInt("number");
    }

    public int getRaceType() {
        return data.optInt("raceType");
    }

    public int getStage() {
        return data.optInt("stage");
    }

    public int getTrackIndex() {
        return data.optInt("track");
    }

    public String getTrackFile() {
        return data.optString("trackFile");
    }

    public int getTimeLimit() {
        return data.optInt("timeLimit");
    }

    public int getGoal() {
        return data.optInt("goal");
    }

    public int getGoalFlag() {
        return data.optInt("goalFlag");
    }

    public float getDifficulty() {
        // A missing difficulty counts as 1.0, not 0.
        return (float) data.optDouble("difficulty", 1.0);
    }

    public int getItemSlot() {
        return data.optInt("itemSlot");
    }

    public int getItemAmount() {
        return data.optInt("itemAmount");
    }

    public int getTier() {
        return data.optInt("tier");
    }

    public int getInfoFlag() {
        return levelInfo == null ? 0 : 1;
    }

    public RaceProgress getLevelInfo() {
        return levelInfo;
    }
}
