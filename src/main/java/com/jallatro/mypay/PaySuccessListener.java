/*
 * Callback for paid purchases; implementers receive the purchase id and the pay type.
 */
package com.jallatro.mypay;

/** Told when a purchase is paid: the purchase's code, and the pay type. */
public interface PaySuccessListener {
    void DoPayListener(int payId, int payType);
}
