/*
 * Opens the dialog's url with an ACTION_VIEW intent, then closes the dialog.
 */
package com.jallatro.moto3d2.qihu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** OK on the upgrade offer: the download address opens and the offer closes. */
final class UpgradeOkListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.upgradeDialog.url));
        // NEW_TASK is needed to start an activity from a context that is not itself an activity.
        // If no app handles the url, startActivity throws and the dialog stays open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity.appContext.startActivity(intent);
        MainActivity.upgradeDialog.dismiss();
    }
}
