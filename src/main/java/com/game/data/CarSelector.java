/*
 * Deals ten random prizes per draw, doubles the one on the chosen card, and can sum their worth or
 * add them to the store. Nothing here saves a list: it lives only as long as the caller keeps it,
 * and claimPrizes adds whatever list it is given.
 */
package com.game.data;

import com.core.GamePayHelper;
import com.core.model.LotteryPrize;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The lottery: ten face-down prizes, their total worth, and claiming them into the store. */
public final class CarSelector {
    private static CarSelector instance;
    private final Random random = new Random();

    public static CarSelector getInstance() {
        if (instance == null) {
            instance = new CarSelector();
        }
        return instance;
    }

    private LotteryPrize randomPrize() {
        // Four kinds, each chosen about a quarter of the time: coins 5000 to 50000 in steps of
        // 5000, worth 2; diamonds 20 to 100 in steps of 20, worth 3; parts 10 to 50 in steps of
        // 10, worth 2; or 1 to 5 of a random item slot, worth 1.
        switch (random.nextInt(4)) {
            case 0:
                return new LotteryPrize(3, (1 + random.nextInt(10)) * 5000, 0, 2f);
            case 1:
                return new LotteryPrize(4, (1 + random.nextInt(5)) * 20, 0, 3f);
            case 2:
                return new LotteryPrize(6, (1 + random.nextInt(5)) * 10, 0, 2f);
            default:
                return new LotteryPrize(9, 1 + random.nextInt(5), random.nextInt(3), 1f);
        }
    }

    /** Ten prizes, one for each card; the picked card's prize is the biggest of them. */
    public List getPrizes(int card) {
        List<LotteryPrize> prizes = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            prizes.add(randomPrize());
        }
        // card must be 0 to 9, else IndexOutOfBoundsException. The chosen prize is replaced by a
        // copy with value and worth doubled, so 40 diamonds worth 3 becomes 80 worth 6; it is not
        // compared with the other nine.
        LotteryPrize picked = prizes.get(card);
        prizes.set(card, new LotteryPrize(picked.getType(), picked.getValue() * 2, picked.getPropType(),
            picked.getWorth() * 2));
        return prizes;
    }

    /**
     * An empty list gives 0; an element that is not a LotteryPrize throws ClassCastException.
     */
    public static float getTotalValue(List prizes) {
        float total = 0f;
        for (Object p : prizes) {
            total += ((LotteryPrize) p).getWorth();
        }
        return total;
    }

    /** Puts every prize of the list into the store. */
    public static void claimPrizes(List prizes) {
        GamePayHelper.getInstance();
        for (Object o : prizes) {
            LotteryPrize p = (LotteryPrize) o;
            // Types map to the store's counters: 3 coins, 4 diamonds, 6 parts, 9 items; any other
            // type is skipped.
            switch (p.getType()) {
                case 3:
                    GamePayHelper.addCoins(p.getValue());
                    break;
                case 4:
                    GamePayHelper.addDiamonds(p.getValue());
                    break;
                case 6:
                    GamePayHelper.addParts(p.getValue());
                    break;
                case 9:
                    // Prop types other than 0 and 1 all go to boosts.
                    if (p.getPropType() == 0) {
                        GamePayHelper.addMissiles(p.getValue());
                    } else if (p.getPropType() == 1) {
                        GamePayHelper.addWeapons(p.getValue());
                    } else {
                        GamePayHelper.addBoosts(p.getValue());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public static void setPrizes(List prizes) {
        // Claims at once; nothing is kept.
        claimPrizes(prizes);
    }
}
