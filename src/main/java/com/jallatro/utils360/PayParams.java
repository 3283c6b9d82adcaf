/*
 * Holds the string fields of one payment request. doSdkPay fills every field through the setters
 * and then copies them into the Bundle it sends to the payment screen, under keys such as
 * "access_token" and "app_order_id". Nothing is validated, and each getter returns null until its
 * setter has been called.
 */
package com.jallatro.utils360;

public final class PayParams 
{
	/**
	 * Taken from SdkUserBaseActivity.accessToken and sent under "access_token".
	 */
	private String accessToken;
	// 用户id
	private String qihooUserId;
	// 充值金额
	private String amount;
	// 兑换比例
	private String rate;
	// 本次充值商品的名字
	private String productName;
	// 本次充值的游戏商品id
	private String productId;
	// 支付结果通知地址
	private String notifyUri;
	// 您游戏的名称
	private String appName;
	// 您游戏的用户名
	private String appUserName;
	// 您游戏的用户id
	private String appUserId;
	// 您游戏的订单id
	private String appOrderId;
	// 透传参数１
	private String appExt1;
	// 透传参数２
	private String appExt2;
	
	public final String getAccessToken() 
	{
		return accessToken;
	}

	public final void setAccessToken(String accessToken) 
	{
		this.accessToken = accessToken;
	}

	/**
	 * Stays null, as does appUserId, when paying in offline mode without cached user info.
	 */
	public final void setQihooUserId(String qihooUserId) 
	{
		this.qihooUserId = qihooUserId;
	}

	public final String getQihooUserId() 
	{
		return qihooUserId;
	}

	public final void setAmount(String amount) 
	{
		this.amount = amount;
	}

	public final String getAmount() 
	{
		return amount;
	}

	public final void setAppName(String appName) 
	{
		this.appName = appName;
	}

	public final String getAppName() 
	{
		return appName;
	}

	public final void setAppUserName(String appUserName)
	{
		this.appUserName = appUserName;
	}

	public final String getAppUserName() 
	{
		return appUserName;
	}

	public final void setAppUserId(String appUserId) 
	{
		this.appUserId = appUserId;
	}

	public final String getAppUserId() 
	{
		return appUserId;
	}

	public final void setProductName(String productName)
	{
		this.productName = productName;
	}

	public final String getProductName() 
	{
		return productName;
	}

	public final void setProductId(String productId) 
	{
		this.productId = productId;
	}

	public final String getProductId()
	{
		return productId;
	}

	public final void setNotifyUri(String notifyUri) 
	{
		this.notifyUri = notifyUri;
	}

	public final String getNotifyUri() 
	{
		return notifyUri;
	}

	/**
	 * doSdkPay always sets this to "1".
	 */
	public final void setRate(String rate) 
	{
		this.rate = rate;
	}

	public final String getRate() 
	{
		return rate;
	}

	public final void setAppExt1(String appExt1) 
	{
		this.appExt1 = appExt1;
	}

	public final String getAppExt1() 
	{
		return appExt1;
	}

	public final void setAppExt2(String appExt2) 
	{
		this.appExt2 = appExt2;
	}

	public final String getAppExt2() 
	{
		return appExt2;
	}

	/**
	 * doSdkPay sets this only after most other fields are already in the Bundle, just before
	 * putting "app_order_id".
	 */
	public final void setAppOrderId(String appOrderId) 
	{
		this.appOrderId = appOrderId;
	}

	public final String getAppOrderId() 
	{
		return appOrderId;
	}
}
