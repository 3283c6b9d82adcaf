package com.jallatro.race;

import android.view.View;

/** Run after leaving a race for the hall: the loading view goes away. */
public final class RaceTicker implements Runnable {
    @Override
    public void run() {
        if (GameConfig2.loadingView != null) {
            GameConfig2.loadingView.setVisibility(View.GONE);
        }
    }
}
