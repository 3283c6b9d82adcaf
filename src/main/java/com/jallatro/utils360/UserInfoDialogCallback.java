/*
 * Ends a user-info fetch by dismissing its progress dialog first. It then hands an id-bearing
 * result to SdkUserBaseActivity.onGotUserInfo and otherwise shows a failure toast.
 */
package com.jallatro.utils360;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.jallatro.moto3d2.qihu.MainActivity;

final class UserInfoDialogCallback implements com.jallatro.utils360.UserInfoCallback {
	final ProgressDialog dialog;
	
	UserInfoDialogCallback( ProgressDialog progressDialog)
	{
	  this.dialog = progressDialog;
	}

	public final void onUserInfo(UserInfo userInfo) 
	{
		dialog.dismiss();
	    
		if (userInfo != null && userInfo.hasId()) 
	    {
	    	SdkUserBaseActivity.onGotUserInfo(userInfo);
	    }
	    else
	    {
	      Toast.makeText(MainActivity.appContext, "从应用服务器获取用户信息失败", Toast.LENGTH_LONG).show();
	    }
	}
}
