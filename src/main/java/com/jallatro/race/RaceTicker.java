/*
 * A one-shot task that hides the loading view, if there is one, and selects the next level.
 */
package com.jallatro.race;

import android.view.View;

/**
 * Run after the tutorial's result leads to the hall: the loading view goes away, and the level
 * after the tutorial becomes the current one, saved.
 */
public final class RaceTicker implements Runnable {
    @Override
    public void run() {
        if (GameConfig2.loadingView != null) {
            GameConfig2.loadingView.setVisibility(View.GONE);
        }
        // Chapter 1 with level index 2 selects level 13: ten levels per chapter, and the +1 moves
        // past the current one.
        GameConfig2.selectLevel(GameConfig2.chapterIndex * 10 + GameConfig2.levelIndex + 1);
    }
}
