/*
 * Builds a cancelable progress dialog, attaches the given cancel listener, shows it and returns
 * it. If any setup step throws, the exception is printed and null is returned, so callers get
 * either a dialog already on screen or null.
 */
package com.jallatro.utils360;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jallatro.moto3d2.qihu.R;

public final class DialogHelper {
	public static ProgressDialog createProgressDialog(Context context, int titleId, int messageId, DialogInterface.OnCancelListener cancelListener) 
	{
		ProgressDialog dialog = null;
		try {
			dialog = new ProgressDialog(context);
			dialog.setTitle(R.string.get_user_title);
			dialog.setMessage(context.getText(R.string.get_user_message));
			dialog.setCancelable(true);
			dialog.setOnCancelListener(cancelListener);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		
		return dialog;
	}
}
