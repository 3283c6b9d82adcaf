/*
 * The view is created hidden, and the label is static, so one init call sets it for every
 * instance.
 */
package com.jallatro.ui;

import android.content.Context;
import android.view.View;

/** The view that covers the game while a race loads: shown on loading frames, hidden once loaded. */
public final class LoadingView extends View {
    private static String label = "";

    public LoadingView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** The label it shows. */
    public static void init(Context context, String text) {
        label = text;
    }
}
