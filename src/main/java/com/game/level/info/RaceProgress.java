/*
 * Immutable mission record that LevelInfo builds from a level's "mission" object; fields missing
 * there arrive as 0 or an empty name. Its time limit is separate from the level's own time limit
 * in LevelInfo.
 */
package com.game.level.info;

/**
 * A level's mission: its name, its type (1 to 11, the goal the status box counts), the time limit
 * in seconds, the target count and the goal type the settlement checks.
 */
public final class RaceProgress {
    private final String name;
    private final int type;
    private final int timeLimit;
    private final int target;
    private final int goalType;

    public RaceProgress(String name, int type, int timeLimit, int target, int goalType) {
        this.name = name;
        this.type = type;
        this.timeLimit = timeLimit;
        this.target = target;
        this.goalType = goalType;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public int getTarget() {
        return target;
    }

    public int getGoalType() {
        return goalType;
    }
}
