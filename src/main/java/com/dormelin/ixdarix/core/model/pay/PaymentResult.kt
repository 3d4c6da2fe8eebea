/*
 * Decodes the server's purchase reply. Both fields default to empty strings, so a reply missing
 * newpay reads as not using the new payment method.
 */
package com.dormelin.ixdarix.core.model.pay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The new stack's answer to a purchase: the order and whether it goes on to the payment method
 * dialog ("newpay" is "1").
 */
@Serializable
data class PaymentResult(
    @SerialName("newpay")
    val newPay: String = "",
    @SerialName("order_id")
    val orderId: String = "",
) {
    val isUseNewPaymentMethod: Boolean
        get() = newPay == "1"
}
