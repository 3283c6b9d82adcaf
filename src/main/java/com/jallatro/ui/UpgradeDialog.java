/*
 * Builds the upgrade prompt in code with the platform's message and button ids. url and forced
 * stay public for whatever handles the buttons, and each button only calls the listener it was
 * given.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Offers a new version: its description, OK (to the download address) and cancel. */
public final class UpgradeDialog extends Dialog {
    public final String url;
    public final boolean forced;
    private final TextView message;
    private final Button ok;
    private final Button cancel;

    public UpgradeDialog(Context context, int theme, View.OnClickListener okListener,
                         View.OnClickListener cancelListener, boolean forced, String url, String versionInfo) {
        super(context, theme);
        this.url = url;
        this.forced = forced;
        // Because the dialog is not cancelable, back presses and outside touches do nothing, and
        // only the buttons' listeners can end it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(versionInfo);
        ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText("升级");
        ok.setOnClickListener(okListener);
        cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        // A forced upgrade labels this button exit; otherwise it reads later.
        cancel.setText(forced ? "退出" : "稍后");
        // Nothing here dismisses the dialog; cancelListener decides what happens.
        cancel.setOnClickListener(cancelListener);
        layout.addView(message);
        layout.addView(ok);
        layout.addView(cancel);
        setContentView(layout);
    }
}
