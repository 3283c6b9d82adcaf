/*
 * Fetches the current user's profile for an access token, keeping at most one HttpTask in flight.
 * A new fetch cancels the previous one, and UserInfoTaskHandler clears httpTask on completion, so
 * a later cancelFetch returns false.
 */
package com.jallatro.utils360;

import android.content.Context;

public final class UserInfoTask 
{
	HttpTask httpTask;
	
	public final void fetchUserInfo(Context context, String accessToken, String appKey, UserInfoCallback userInfoCallback)
	{
		// The user-info server's address: the system property userinfo.url, else 360's own.
		String url = System.getProperty("userinfo.url", "https://openapi.360.cn/user/me.json") + "?access_token=" + accessToken + "&fields=id,name,avatar,sex,area";
		if (httpTask != null) 
			httpTask.cancel(true);
		
		httpTask = new com.jallatro.utils360.HttpTask(context);
		httpTask.start(new UserInfoTaskHandler(this, userInfoCallback) , url);
	}

	public final boolean cancelFetch() 
	{
		if (httpTask != null) {
			return httpTask.cancel(true);
		}
		return false;
	}
}
