/*
 * Handles a normal login result from the game-center SDK, ignoring any result that isLoginFailed
 * rejects. Otherwise it toasts the raw result, leaves offline mode, clears the cached user info
 * and parses the access token. If a token is found, it resets both validity flags and fetches user
 * info behind a cancelable progress dialog. The fetch result flows through UserInfoDialogCallback
 * to SdkUserBaseActivity.onGotUserInfo.
 */
package com.jallatro.utils360;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.moto3d2.qihu.R;

public final class LoginCallback implements IDispatcherCallback 
{
	public LoginCallback() {
	}

	public final void onFinished(String data) 
	{
		if (SdkUserBaseActivity.isLoginFailed(data)) 
		{
			return;
		} 
		else
		{
			Toast.makeText(MainActivity.appContext, data, Toast.LENGTH_LONG).show();
			
			SdkUserBaseActivity.offlineMode = false;
			SdkUserBaseActivity.userInfo = null;
			// parseAccessToken returns null when "data" or "data.access_token" is missing, which
			// leads to the failure toast below.
			SdkUserBaseActivity.accessToken = SdkUserBaseActivity.parseAccessToken(data);

			if (!TextUtils.isEmpty(SdkUserBaseActivity.accessToken)) 
			{
			  Log.d("SdkUserBaseActivity", "xidi_getUserInfo()");
			  SdkUserBaseActivity.accessTokenValid = true;
			  SdkUserBaseActivity.qtValid = true;
			  UserInfoTask userInfoTask = new UserInfoTask();
			    DialogCancelListener listener = new DialogCancelListener(userInfoTask);
			    ProgressDialog dialog = DialogHelper.createProgressDialog(MainActivity.appContext, R.string.get_user_title, R.string.get_user_message, listener);
			    UserInfoDialogCallback callback = new UserInfoDialogCallback(dialog);
			    userInfoTask.fetchUserInfo(MainActivity.appContext, SdkUserBaseActivity.accessToken, Matrix.getAppKey(MainActivity.appContext), callback);
			} 
			else 
			{
			  Toast.makeText(MainActivity.appContext, "get access_token failed!", Toast.LENGTH_LONG).show();
			}
		}
	}
}
