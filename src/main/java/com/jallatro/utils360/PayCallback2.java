/*
 * Interprets the payment result returned by the game-center SDK and updates the shared token and
 * QT validity flags that doSdkPay checks before the next payment. Empty data is ignored, and data
 * that is not JSON shows a data-format error.
 */
package com.jallatro.utils360;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.moto3d2.qihu.R;
import com.jallatro.mypay.PayManager;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCallback2 implements IDispatcherCallback {
	public final void onFinished(String data) 
	{
		Log.d("SdkUserBaseActivity", "xidi_mPayCallback, data is " + data);
		
		boolean ret = false;
		if (!TextUtils.isEmpty(data)) 
		{
			try 
			{
				JSONObject json = new JSONObject(data);
				// optInt gives 0 when error_code is absent, so such a result is handled as a
				// success and settles the order.
				int error_code = json.optInt("error_code");
				Log.d("SdkUserBaseActivity", "xidi_errorCode = " + error_code);
				
				// Set only after parsing succeeds, so the format-error toast below appears only
				// when the JSONObject constructor threw.
				ret = true;
				
				switch (error_code) 
				{
				case -2: 
				{
					SdkUserBaseActivity.accessTokenValid = true;
					SdkUserBaseActivity.qtValid = true;
					String msg = json.optString("error_msg");
					String channelErr = json.optString("content");
					String errorMsg = MainActivity.appContext.getString(R.string.pay_callback_toast, error_code, msg, channelErr);
					Toast.makeText(MainActivity.appContext, errorMsg, Toast.LENGTH_SHORT).show();
					break;
				}
				case 0:// 支付成功
				{
					// Settles the order id held in SdkUserBaseActivity.payOrderId, not one taken
					// from this result.
					PayManager.settlePayment(SdkUserBaseActivity.payOrderId);
					break;
				}
					
				case 4010201:// 支付之TOKEN失效
				{
					SdkUserBaseActivity.accessTokenValid = false;
					Toast.makeText(MainActivity.appContext, R.string.access_token_invalid, Toast.LENGTH_SHORT).show();
					break;
				}
					
				case 4009911: // 支付之QT失效
				{
					SdkUserBaseActivity.qtValid = false;
					Toast.makeText(MainActivity.appContext, R.string.qt_invalid, Toast.LENGTH_SHORT).show();
					break;
				}
					
				case -1:
				case 1:
					break;
					
				default:
					break;
				}
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			if (!ret) 
			{
				Toast.makeText(MainActivity.appContext, MainActivity.appContext.getString(R.string.data_format_error), Toast.LENGTH_LONG).show();
			}
		}
    }
}
