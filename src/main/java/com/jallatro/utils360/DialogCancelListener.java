/*
 * Cancels the linked UserInfoTask's HTTP fetch when the user backs out of its progress dialog,
 * which ends in a null user-info callback.
 */
package com.jallatro.utils360;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final UserInfoTask task;
	
	DialogCancelListener(UserInfoTask userInfoTask)
	{
	  task = userInfoTask;
	}

	public final void onCancel(DialogInterface dialog)
	{
	    if (task != null)
	    	task.cancelFetch();
	}
}
