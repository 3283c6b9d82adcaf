/*
 * Builds the dialog's layout in code with the platform's message and button ids, so callers and
 * tests can find its views through findViewById.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the player to confirm a purchase: the price and name ('#' ends a line), an OK button and a
 * close button. Whatever closes it, the close listener hears of it.
 */
public final class PayConfirmDialog extends Dialog {
    private final TextView message;
    private final Button ok;
    private final Button close;

    public PayConfirmDialog(Context context, int theme, String text, View.OnClickListener okListener,
                            DialogInterface.OnDismissListener closeListener) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text.replace('#', '\n'));
        ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText("确定");
        // OK only runs okListener; the dialog does not dismiss itself here.
        ok.setOnClickListener(okListener);
        close = new Button(context);
        close.setId(android.R.id.button2);
        close.setText("关闭");
        // Close calls dismiss, which reaches closeListener through the dismiss listener set below.
        close.setOnClickListener(v -> dismiss());
        layout.addView(message);
        layout.addView(ok);
        layout.addView(close);
        setContentView(layout);
        // The listener is set last; a back-press cancel also reaches it, because the dialog stays
        // cancelable and cancelling dismisses.
        setOnDismissListener(closeListener);
    }
}
