/*
 * update runs per frame over RaceScene.aiCars, not over the ordered list. It consumes the race's
 * one-shot hit flags, works out the attack's readiness and lock-on, and knocks down rivals the
 * player is beside, counting each knockdown both for the race and in GameConfig.
 */
package com.jallatro.race;

import com.jallatro.model.Kart;

import java.util.ArrayList;
import java.util.List;

/**
 * The race's karts and the player's fighting: it keeps the karts in race order, knocks down an
 * opponent the player drives alongside (which starts the stunt's slow motion), marks the
 * opponents ahead that the attack can lock on to, and turns the rider's throw and rocket poses
 * into the weapon launches the race fires.
 */
public final class PurchaseButton {
    /** How far ahead, in track units, an opponent can be locked on to. */
    private static final float LOCK_RANGE = 150f;
    /** The attack button shows (steering leaves its corner alone). */
    public boolean active = true;
    public boolean attackEnabled = true;
    /** No attack is in flight: the attack button can fire. */
    public boolean ready = true;
    /**
     * Filled through addCar and emptied by release; only refresh prunes and orders it.
     */
    private final List<Kart> cars = new ArrayList<>();

    public void addCar(Kart kart) {
        cars.add(kart);
    }

    /** The kart in the given place (0 the leader) as refresh last ordered them. */
    public Kart getCar(int place) {
        // Throws IndexOutOfBoundsException when place is not below the number of karts left after
        // the last refresh.
        return cars.get(place);
    }

    public void release() {
        cars.clear();
    }

    /** Orders the karts still racing by distance, the leader first. */
    public void refresh() {
        cars.removeIf(k -> !k.active);
        // Descending progress: karts at 120, 80 and 200 end up ordered 200, 120, 80.
        cars.sort((a, b) -> Float.compare(b.progress, a.progress));
    }

    /** Side by side: within 3 units along the track and 3 across it. */
    public static boolean isClose(Kart a, Kart b) {
        // Both gaps are strict, so a kart exactly 3 units ahead is not close.
        return Math.abs(a.progress - b.progress) < 3f && Math.abs(a.lateralOffset - b.lateralOffset) < 3f;
    }

    /** Knocks the opponent down at once. */
    public static void hitRival(Kart rival) {
        // hitEvent becomes 1 when the rival's lateralOffset is at or above the player's and 2 when
        // below. A non-zero hitEvent keeps update from knocking the rival down again.
        rival.hitEvent = rival.lateralOffset >= RaceScene.playerCar.lateralOffset ? 1 : 2;
    }

    public void update() {
        Kart player = RaceScene.playerCar;
        // The hit flags are one-shot: each is cleared as its follow-up request is raised, so one
        // hit triggers one follow-up.
        if (RaceScene.shadowHit) {
            RaceScene.shadowHit = false;
            RaceScene.needsShow = true;
        }
        if (RaceScene.hugeStoneHit) {
            RaceScene.hugeStoneHit = false;
            RaceScene.needsReset = true;
        }
        // Ready when the player has no guard kart or that kart has stopped.
        ready = player.getGuardKart() == null || player.getGuardKart().getVelocity() <= 0f;
        boolean locked = false;
        for (Kart ai : RaceScene.aiCars) {
            float ahead = ai.progress - player.progress;
            // Only the first eligible kart in aiCars order gets lockOn, which is not necessarily
            // the nearest one.
            ai.available = ai.stateTimer == 0 && ai.active && ahead > 0f && ahead < LOCK_RANGE;
            ai.lockOn = ai.available && !locked;
            locked |= ai.lockOn;
            if (ai.stateTimer == 0 && ai.active && ai.hitEvent == 0 && !player.jumping && isClose(player, ai)) {
                hitRival(ai);
                player.pendingDrift = 1;
                RaceScene.needsMessage = true;
                RaceScene.knockdownCount++;
                GameConfig.setKnockCount(GameConfig.getKnockCount() + 1);
            }
        }
    }
}
