/*
 * Carries race events to the main thread by message number: the loading view's visibility, and the
 * race's reward settlement, which is built from RaceScene's counters and handed back to
 * RaceScene.onPveSettled.
 */
package com.jallatro.race;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.common.data.reward.RewardItem;
import com.platform.data.reward.RewardData;

/**
 * The race's messages to the UI thread: 0 a loading frame (the loading view shows), 3 the race is
 * loaded (it hides), 4 the race's result goes for settlement, 5 the settlement is done.
 */
public final class RaceHandler extends Handler {
    public RaceHandler() {
        // Bound to the main looper, so handleMessage runs on the UI thread, where the loading
        // view's visibility may be changed.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (GameConfig2.loadingView != null) {
                    GameConfig2.loadingView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                if (GameConfig2.loadingView != null) {
                    GameConfig2.loadingView.setVisibility(View.GONE);
                }
                break;
            case 4:
                RaceScene.onPveSettled(true, settle());
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }

    /** What the race earned: its coins and the parts it counted, settled on the device. */
    private static RewardData settle() {
        // The first flag is true only in gameMode 3. Coins (type 3) are always listed, even at 0,
        // while parts (type 6) are added only when bonusItem is positive.
        RewardData data = new RewardData(RaceScene.gameMode == 3, false);
        RewardItem coins = new RewardItem();
        coins.setType(3);
        coins.setCount(RaceScene.bonusGold);
        data.getRewards().add(coins);
        if (RaceScene.bonusItem > 0) {
            RewardItem parts = new RewardItem();
            parts.setType(6);
            parts.setCount(RaceScene.bonusItem);
            data.getRewards().add(parts);
        }
        return data;
    }
}
