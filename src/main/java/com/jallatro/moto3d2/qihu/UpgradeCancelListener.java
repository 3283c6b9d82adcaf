/*
 * Closes the upgrade dialog first, then calls MainActivity.exit_All only when
 * MainActivity.alertflag is set; otherwise play goes on.
 */
package com.jallatro.moto3d2.qihu;

import android.view.View;

/** Cancel on the upgrade offer: it closes, and a forced upgrade ends the game. */
final class UpgradeCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MainActivity.upgradeDialog.dismiss();
        if (MainActivity.alertflag) {
            MainActivity.exit_All();
        }
    }
}
