/*
 * Parses a user-info JSON response into an id, name and avatar. parse returns null for empty input
 * or when any of the three keys is missing, and callers check hasId before using the result.
 */
package com.jallatro.utils360;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo {
	private String id;
	private String name;
	private String avatar;
	
	public static UserInfo parse(String jsonString) 
	{
		UserInfo userInfo = null;
		if (!TextUtils.isEmpty(jsonString)) 
		{
			try 
			{
				System.out.println("jsonString"+jsonString);
				JSONObject jsonObject = new JSONObject(jsonString);
				String id = jsonObject.getString("id");
				String name = jsonObject.getString("name");
				String avatar = jsonObject.getString("avatar");
				userInfo = new UserInfo();
				userInfo.id = id;
				userInfo.name = name;
				userInfo.avatar = avatar;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}
	
	/**
	 * True only for a non-null, non-empty id.
	 */
	public final boolean hasId()
	{
		return !TextUtils.isEmpty(id);
	}

	public final String getId() 
	{
		return id;
	}

}
