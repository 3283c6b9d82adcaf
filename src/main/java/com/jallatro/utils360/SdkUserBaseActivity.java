/*
 * Base activity that ties the game-center SDK's lifecycle to its own, calling Matrix.init in
 * onCreate and Matrix.destroy in onDestroy. It keeps the session state shared by every callback in
 * this package in static fields: token, offline flag, validity flags, cached user info and the
 * order id to settle. The login, switch and re-login callbacks write the token and flags, then
 * fetch user info that ends in onGotUserInfo. doSdkPay reads this state, and PayCallback2 updates
 * the flags from the payment result.
 */
package com.jallatro.utils360;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.jallatro.moto3d2.qihu.MainActivity;
import com.jallatro.moto3d2.qihu.R;
import com.jallatro.pay.util.PubUtils;

import org.json.JSONObject;

public class SdkUserBaseActivity extends Activity
{
	/**
	 * onGotUserInfo sets this only to a value with an id; LoginCallback and failed fetches reset
	 * it to null.
	 */
	public static UserInfo userInfo;
	public static String userId;
	private static ProgressDialog progressDialog;
	
	protected static String accessToken = null;
	/**
	 * True after an offline-mode login; it lets doSdkPay proceed without user info, leaving the
	 * request's user-id fields null.
	 */
	static boolean offlineMode = false;
	/**
	 * Both flags start true and are set true on every successful token parse and on a -2 payment
	 * result. PayCallback2 clears one of them on its matching error code, which blocks payments
	 * until one of those resets.
	 */
	protected static boolean accessTokenValid = true;
	protected static boolean qtValid = true;
	
	static IDispatcherCallback loginCallback = new LoginCallback();
	private static IDispatcherCallback switchAccountCallback = new AccountSwitchCallback();
	private static IDispatcherCallback reloginCallback = new ReloginCallback();
	
	private IDispatcherCallback loginOfflineCallback = new LoginCallbackSupportOffline(this);
	private IDispatcherCallback dispatchCallback = new ButtonCallback(this);
	
	public static int payOrderId=0;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Matrix.init(this);
	}

	@Override
	protected void onDestroy() 
	{
		Matrix.destroy(this);
		super.onDestroy();
	}
	
	/**
	 * The parameter shadows the static field, so the stored value is written through the class
	 * name. Any showing progressDialog is dismissed first, with exceptions swallowed. A result
	 * without an id then clears the cached user info and shows a failure toast.
	 */
	public static void onGotUserInfo(UserInfo userInfo)
	{
		Log.d("SdkUserBaseActivity", "xidi_onGotUserInfo()");
			
		ProgressDialog dialog = progressDialog;
		if (dialog != null) 
		{
			if (dialog.isShowing()) 
			{
				if ((dialog.getWindow() != null)) 
				{
					try 
					{
						dialog.dismiss();
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
		}
	
		if (userInfo != null && userInfo.hasId()) 
		{
			SdkUserBaseActivity.userInfo = userInfo;
			Log.d("SdkUserBaseActivity", "xidi_userInfo != null");
		}
		else 
		{
			Toast.makeText(MainActivity.appContext, R.string.get_user_fail, Toast.LENGTH_SHORT).show();
			SdkUserBaseActivity.userInfo = null;
		}
	}
	
	public static void doSdkPay(UserInfo userInfo ,boolean isUseOffer)
	{
		boolean isReady = false;
		// Ready means offline mode or a user with a non-empty id; otherwise an account switch is
		// started and no payment is made.
		if (offlineMode || (userInfo != null && userInfo.hasId())) 
		{
			isReady = true;
		}
		else 
		{
			switchAccount(true);
		}
		
		if (isReady == false) 
		{
			// 未登录时已发起切换帐号，不再支付
		} 
		else if (!accessTokenValid) 
		{
			Toast.makeText(MainActivity.appContext, R.string.access_token_invalid, Toast.LENGTH_SHORT).show();
		} 
		else if (!qtValid) 
		{
			Toast.makeText(MainActivity.appContext, R.string.qt_invalid, Toast.LENGTH_SHORT).show();
		} 
		else
		{
			Log.d("SdkUserBaseActivity", "xidi_doSdkPay()");
			
			Bundle bundle = new Bundle();
			
			String amount = userId;

			String qihooUserId = null;
			if (userInfo != null) 
			{
				qihooUserId = userInfo.getId();
			}
				
			PayParams params = new PayParams();
			params.setAccessToken(accessToken);
			params.setQihooUserId(qihooUserId);
			params.setAmount(amount);
			params.setRate("1");
			params.setProductName(ProductConfig.productName);
			params.setProductId(ProductConfig.productId);
			params.setNotifyUri("http://203.0.113.10/pay/callback_client.jsp");
			params.setAppName(MainActivity.appContext.getString(R.string.pay_app_name));
			params.setAppUserName(MainActivity.appContext.getString(R.string.demo_pay_app_user_name));
			params.setAppUserId(qihooUserId);
			params.setAppExt1(MainActivity.appContext.getString(R.string.demo_pay_app_ext1));
			params.setAppExt2(MainActivity.appContext.getString(R.string.demo_pay_app_ext2));
			
			bundle.putBoolean("screen_orientation",true);
			bundle.putString("ui_background_pictrue", "");
			bundle.putString("access_token", params.getAccessToken());
			bundle.putString("qihoo_user_id", params.getQihooUserId());
			bundle.putString("amount", params.getAmount());
			bundle.putString("rate",params.getRate());
			bundle.putString("product_name", params.getProductName());
			bundle.putString("product_id", params.getProductId());
			bundle.putString("notify_uri", params.getNotifyUri());
			bundle.putString("app_name", params.getAppName());
			bundle.putString("app_user_name", params.getAppUserName());
			bundle.putString("app_user_id", params.getAppUserId());
			
			// Built as app id + "AA" + version code + current milliseconds; for example "A1", 7
			// and 1000 give "A1AA71000".
			String appOrderId = PubUtils.getAppID(MainActivity.appContext)+"AA"+PubUtils.getVserionCode(MainActivity.appContext)+System.currentTimeMillis();
			params.setAppOrderId(appOrderId);
			bundle.putString("app_order_id", params.getAppOrderId());
			bundle.putString("app_ext_1", params.getAppExt1());
			bundle.putString("app_ext_2", params.getAppExt2());
					
			Intent intent = new Intent(MainActivity.appContext, ContainerActivity.class);
			intent.putExtras(bundle);
			intent.putExtra("function_code", 1025);
			// The result goes to payCallback, declared below; static fields are initialized when
			// the class loads, before any call.
			Matrix.invokeActivity(MainActivity.appContext, intent, payCallback);
		}
	}
	
	protected static IDispatcherCallback payCallback = new PayCallback2();
	
	/**
	 * Launches the SDK container with function code 258, and its result goes to
	 * AccountSwitchCallback, which stores the new token and fetches user info.
	 */
	public static void switchAccount(boolean isNoAgree)
	{
		Intent localIntent = new Intent(MainActivity.appContext, ContainerActivity.class);
		localIntent.putExtra("screen_orientation", true);
		localIntent.putExtra("function_code", 258);
		localIntent.putExtra("ui_background_pictrue", (String) null);
		localIntent.putExtra("ui_background_picture_in_assets", (String) null);
		
		IDispatcherCallback callback = switchAccountCallback;
		Log.d("SdkUserBaseActivity", "xidi_doSdkSwitchAccount()");
		Matrix.invokeActivity(MainActivity.appContext, localIntent, callback);
	}
	
	/**
	 * Returns true only when the data parses as JSON and errno is -1 or absent, as in {"errno":-1}
	 * or {}. Both {"errno":0} and text that is not JSON return false, so unparsable data proceeds
	 * as a success and then yields no token in parseAccessToken.
	 */
	static boolean isLoginFailed(String loginData) 
	{
		try {
			JSONObject jsonObject = new JSONObject(loginData);
			int error_code = jsonObject.optInt("errno", -1);
			if (-1 == error_code){
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Reads data.access_token and returns null if the JSON or either key is missing; callers then
	 * treat the login as failed via TextUtils.isEmpty.
	 */
	static String parseAccessToken(String login_success_data) 
	{
		String access_token = null;
		try {
			JSONObject jsonObject = new JSONObject(login_success_data);
			JSONObject jsonObjectData = jsonObject.getJSONObject("data");
			access_token = jsonObjectData.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return access_token;
	}
}
