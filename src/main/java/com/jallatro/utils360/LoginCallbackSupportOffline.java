/*
 * Login handler that also accepts offline logins by reading data.mode from the result. For
 * "offline" it only sets offlineMode and shows toasts, skipping token parsing and the user-info
 * fetch. Any other mode is passed on to the shared static loginCallback.
 */
package com.jallatro.utils360;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

final class LoginCallbackSupportOffline implements IDispatcherCallback {
	
	final SdkUserBaseActivity activity;
	
	LoginCallbackSupportOffline( SdkUserBaseActivity sdkUserBaseActivity)
	{
		activity = sdkUserBaseActivity;
	}

	public final void onFinished(String data) 
	{
		if (SdkUserBaseActivity.isLoginFailed(data)) 
		{
			return;
		}
		
		try 
		{
			JSONObject jsonData = new JSONObject(data);
			// getJSONObject throws when "data" is absent, so such results are only logged by the
			// catch below.
			JSONObject dataObj = jsonData.getJSONObject("data");
			String mode = dataObj.optString("mode", "");
			if (!TextUtils.isEmpty(mode) && mode.equals("offline")) 
			{
				Toast.makeText(activity, "login success in offline mode", 0).show();
				SdkUserBaseActivity.offlineMode = true;
				Toast.makeText(activity, data, Toast.LENGTH_LONG).show();
			} 
			else 
			{
				SdkUserBaseActivity.loginCallback.onFinished(data);
			} 
		} 
		catch (Exception e) 
		{
			Log.e("SdkUserBaseActivity", "mLoginCallbackSupportOffline exception", e);
		}
	}
}
