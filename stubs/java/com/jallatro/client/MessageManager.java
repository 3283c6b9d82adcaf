/*
 * Stand-in for the client of the game's message server (not served by any registry): accepts init
 * and postMsg, and answers a battle match with an opponent near the player's car and speed.
 */
package com.jallatro.client;

import android.content.Context;

import com.core.model.battle.BattleResult;

import java.util.Random;

public class MessageManager {
    private static MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void init(Context context, int gameId, String appId, String code) {
    }

    public void postMsg(String type, String message) {
    }

    /** An opponent for a battle: another car, within a tenth of the player's top speed. */
    public BattleResult matchOpponent(int playerCar, double playerMaxSpeed) {
        Random random = new Random();
        int car = (playerCar + 1 + random.nextInt(10)) % 11;
        double speed = playerMaxSpeed * (0.9 + random.nextDouble() * 0.2);
        return new BattleResult(car, speed, 0.02, 1.0, 1.0 + random.nextInt(3));
    }
}
