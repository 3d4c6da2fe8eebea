/*
 * Makes kotlinx.serialization write and read each option kind as its numeric string code rather
 * than its constant name.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TarotDcFunctionOptionType {
    @SerialName("-999")
    UNKNOWN,

    @SerialName("1")
    DISABLE_CARDS,

    @SerialName("2")
    ONLY_USE,

    @SerialName("3")
    CARD_EFFECT,

    @SerialName("10")
    REPLACE_CARDS,

    @SerialName("20")
    REPLACE_CARDS_BY_RULE,
}
