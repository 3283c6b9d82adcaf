/*
 * Reads a JSON button result of the form {"which": n, "label": s} and toasts both values. It then
 * finishes the owning activity for every button id except 0; a missing "which" defaults to -1, so
 * it also finishes the activity.
 */
package com.jallatro.utils360;

import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

final class ButtonCallback implements IDispatcherCallback {
	final SdkUserBaseActivity activity;

	ButtonCallback(com.jallatro.utils360.SdkUserBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished(String data) {
		try {
			org.json.JSONObject jsonObject = new JSONObject(data);
			int which = jsonObject.optInt("which", -1);
			String label = jsonObject.optString("label");
			StringBuilder b = new StringBuilder();
			b.append("按钮标识：");
			b.append(which);
			b.append("，按钮描述:");
			b.append(label);
			Toast.makeText( activity, b, Toast.LENGTH_LONG).show();
			switch (which) {
			case 0:
				break;
			default:
				activity.finish();
			}
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
