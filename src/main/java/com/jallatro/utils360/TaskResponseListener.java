/*
 * Callback pair through which HttpTask reports cancellation or a finished body.
 */
package com.jallatro.utils360;

public abstract interface TaskResponseListener
{
	public abstract void onError();

	public abstract void onSuccess(String s);
}
