/*
 * Payment kinds encoded on the wire as the strings "0" to "3". Only the SerialName is sent, never
 * the constant's name or position.
 */
package com.dormelin.ixdarix.core.model.pay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How a deck or skin is paid for ("p_type"): 1 is the account balance, as entity/Deck reads it.
 */
@Serializable
enum class PaymentMethod {
    @SerialName("0")
    FREE,

    @SerialName("1")
    WALLET,

    @SerialName("2")
    CAT_COIN,

    @SerialName("3")
    DRIED_FISH,
}
