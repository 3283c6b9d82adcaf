/*
 * Receives the parsed user info, or null when the fetch or the parse failed.
 */
package com.jallatro.utils360;

public abstract interface UserInfoCallback {
	public abstract void onUserInfo(UserInfo paramUserInfo);
}
