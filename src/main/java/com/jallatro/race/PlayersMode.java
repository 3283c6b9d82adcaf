/*
 * Static holders for the player's current level and car, and for a battle opponent's immutable
 * performance; the car defaults to CarDataManager's car 0, read when the class is first loaded.
 */
package com.jallatro.race;

import com.core.store.cars.CarDataManager;

/** The player's current level number and car, and the battle opponent's performance. */
public final class PlayersMode {
    public static int level = 1;
    public static CarDataManager.CarData carData = CarDataManager.getInstance().getCar(0);
    public static Performance performData = new Performance(1.0);

    /** A battle opponent's performance: the speed it restarts at. */
    public static final class Performance {
        private final double startSpeed;

        public Performance(double startSpeed) {
            this.startSpeed = startSpeed;
        }

        public double getStartSpeed() {
            return startSpeed;
        }
    }
}
