/*
 * Builds all eleven CarData objects once, when the singleton is first requested, and hands out the
 * same objects afterwards.
 */
package com.core.store.cars;

import com.jallatro.model.CarSpecs;

/** The eleven cars: id, top speed, the weapon level their rider attacks with, and their level. */
public final class CarDataManager {
    private static CarDataManager instance;
    /**
     * The index equals the car id, 0 to 10; any other index throws ArrayIndexOutOfBoundsException.
     */
    private final CarData[] cars = new CarData[11];

    /** One car's data. */
    public static final class CarData {
        private final int id;
        private final int weaponLevel;
        private final int level;

        CarData(int id, int weaponLevel, int level) {
            this.id = id;
            this.weaponLevel = weaponLevel;
            this.level = level;
        }

        public int getId() {
            return id;
        }

        /** 1 to 5: the hit the rider's weapon makes. */
        public int getWeaponLevel() {
            return weaponLevel;
        }

        public int getLevel() {
            return level;
        }

        public float getTopSpeed() {
            // Looked up by id in CarSpecs.topSpeeds on each call, not stored here.
            return CarSpecs.topSpeeds[id];
        }
    }

    private CarDataManager() {
        // Weapon level by car id: car 0 gets 1, cars 3 to 5 get 3, and cars 9 and 10 get 5. The
        // level is set to the id itself, which ShopCatalog.getBestCar relies on.
        int[] weaponLevels = {1, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5};
        for (int i = 0; i < cars.length; i++) {
            cars[i] = new CarData(i, weaponLevels[i], i);
        }
    }

    public static CarDataManager getInstance() {
        if (instance == null) {
            instance = new CarDataManager();
        }
        return instance;
    }

    public CarData getCarData(int index) {
        return cars[index];
    }

    /**
     * Same lookup as getCarData.
     */
    public CarData getCar(int index) {
        return cars[index];
    }
}
