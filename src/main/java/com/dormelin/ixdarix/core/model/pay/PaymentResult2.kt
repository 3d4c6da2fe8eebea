package com.dormelin.ixdarix.core.model.pay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to paying an order: paid already, or the Alipay order string to launch.
 */
@Serializable
data class PaymentResult2(
    @SerialName("paid")
    val isPaymentSuccess: Boolean = false,
    @SerialName("alipay_order_info")
    val alipayOrderInfo: String = "",
)
