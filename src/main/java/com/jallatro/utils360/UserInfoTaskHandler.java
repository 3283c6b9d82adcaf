/*
 * Adapts HttpTask's listener to a UserInfoCallback. Cancellation yields null, and a body is parsed
 * with UserInfo.parse, so a null body after failed retries also yields null. Both paths clear the
 * owning task's httpTask after invoking the callback.
 */
package com.jallatro.utils360;

import android.util.Log;

final class UserInfoTaskHandler implements com.jallatro.utils360.TaskResponseListener {
	final UserInfoTask task;
	final com.jallatro.utils360.UserInfoCallback callback;
	
	UserInfoTaskHandler( UserInfoTask userInfoTask, com.jallatro.utils360.UserInfoCallback userInfoCallback)
	{
	  task = userInfoTask;
	  callback = userInfoCallback;
	}

	public final void onError() 
	{
	    callback.onUserInfo(null);
	    task.httpTask = null;
	}

	public final void onSuccess(String response) 
	{
	    Log.d("QihooUserInfoTask", "onResponse=" + response);
	    UserInfo userInfo = UserInfo.parse(response);
	    callback.onUserInfo(userInfo);
	    System.out.println("userInfo"+userInfo);
	    task.httpTask = null;
	}
}
