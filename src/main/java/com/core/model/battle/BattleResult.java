/*
 * Immutable record of an opponent: a car id plus four driving figures, fixed at construction and
 * only read afterwards.
 */
package com.core.model.battle;

/** The battle opponent the game's server sends: its car and how it drives. */
public final class BattleResult {
    private final int carId;
    private final double maxSpeed;
    private final double acceleration;
    private final double grip;
    private final double difficulty;

    /**
     * Values are stored as given, with no range check.
     */
    public BattleResult(int carId, double maxSpeed, double acceleration, double grip, double difficulty) {
        this.carId = carId;
        this.maxSpeed = maxSpeed;
        this.acceleration = acceleration;
        this.grip = grip;
        this.difficulty = difficulty;
    }

    public int getCarId() {
        return carId;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getAcceleration() {
        return acceleration;
    }

    public double getGrip() {
        return grip;
    }

    public double getDifficulty() {
        return difficulty;
    }
}
