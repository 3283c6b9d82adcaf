/* Stand-in for the SMS billing SDK's result callback (a billing service, not served by any registry). */
package com.jallatro.pay;

public interface PayCallback {
    void payResult(int orderId, int resultCode, String resultDesc, String extInfo, String cpOrderId);

    void payCardResult(String orderId, String cardNo, int resultCode, int amount, String desc);
}
