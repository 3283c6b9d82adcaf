/*
 * Static product name and id that doSdkPay puts into every payment request.
 */
package com.jallatro.utils360;

public final class ProductConfig {
	// 充值商品的名称
	public static String productName = "";

	// 充值商品的id
	public static String productId = "100";

}
