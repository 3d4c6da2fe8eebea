/*
 * Payment order data read from the JSON keys content, price and wallet.
 */
package com.dormelin.ixdarix.core.model.pay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let payloads that lack a key still decode.
 */
@Serializable
data class PaymentOrderInfo(
    @SerialName("content")
    val orderInfo: String = "",
    @SerialName("price")
    val orderPrice: String = "",
    @SerialName("wallet")
    val walletBalance: String = "",
)
