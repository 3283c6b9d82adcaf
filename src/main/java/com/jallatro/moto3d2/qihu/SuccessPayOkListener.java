/*
 * Same order as PayOkListener: the flag is set before MainActivity.payDialog is dismissed, so the
 * dismiss listener sees the purchase confirmed.
 */
package com.jallatro.moto3d2.qihu;

import android.view.View;

import com.jallatro.tools.Settings;

/** OK on the pay confirmation of a purchase with a follow-up: confirmed, and the dialog closes. */
final class SuccessPayOkListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Settings.payConfirmed = true;
        MainActivity.payDialog.dismiss();
    }
}
