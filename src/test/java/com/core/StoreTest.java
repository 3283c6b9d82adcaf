/*
 * Checks the store's rules for coins, items, cars and saving through GamePayHelper, RaceScene and
 * ItemFactory. FreshProcessRunner gives each test a new class loader, so every test starts with
 * static state as at a fresh start, with no coins.
 */
package com.core;

import com.core.store.ItemFactory;
import com.jallatro.race.FreshProcessRunner;
import com.jallatro.race.GameHarness;
import com.jallatro.race.RaceScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(FreshProcessRunner.class)
public class StoreTest {

    @Before
    public void start() throws Exception {
        // A game is set up and the helper obtained before any store call.
        new GameHarness(1);
        GamePayHelper.getInstance();
    }

    @Test
    public void theItemPackCostsFiveHundredCoinsAndIsNotGivenForLess() {
        GamePayHelper.addCoins(499);
        RaceScene.buyItemPack();
        assertEquals(499, GamePayHelper.getCoins());
        assertEquals(0, GamePayHelper.getItemCount(0));

        // 499 + 101 = 600; one pack takes 500, which leaves 100, and gives 10 to each of slots 0
        // to 2.
        GamePayHelper.addCoins(101);
        RaceScene.buyItemPack();
        assertEquals(100, GamePayHelper.getCoins());
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(10, ItemFactory.getInstance().getCount(slot));
        }
    }

    @Test
    public void usingAnItemTakesOneAndNeverGoesBelowNone() {
        GamePayHelper.addBoosts(1);
        ItemFactory.getInstance().use(2);
        // The second use finds nothing left and must not take the count to -1.
        ItemFactory.getInstance().use(2);
        assertEquals(0, ItemFactory.getInstance().getCount(2));
    }

    @Test
    public void aCarIsUnlockedOnce() {
        assertEquals(1, GamePayHelper.unlockCar(3));
        assertEquals(0, GamePayHelper.unlockCar(3));
        assertEquals(1, GamePayHelper.getOwnedCars().stream().filter(id -> id == 3).count());
    }

    @Test
    public void theStoreIsReadBackFromTheDevice() {
        GamePayHelper.addCoins(1234);
        GamePayHelper.addDiamonds(50);
        GamePayHelper.unlockCar(2);
        GamePayHelper.evolveCar(2);
        // reload reads the saved values back; car 1 was never unlocked and must stay unowned.
        GamePayHelper.reload();
        assertEquals(1234, GamePayHelper.getCoins());
        assertEquals(50, GamePayHelper.getDiamonds());
        assertTrue(GamePayHelper.isCarOwned(2));
        assertFalse(GamePayHelper.isCarOwned(1));
        assertEquals(1, GamePayHelper.getEvolution(2));
    }
}
