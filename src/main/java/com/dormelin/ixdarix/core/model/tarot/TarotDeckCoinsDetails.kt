/*
 * Describes a deck's decision coins and copper cash as two flag-and-list pairs, with both flags
 * read and written through BooleanSerializer.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to false or an empty list; nothing checks a
 * flag against its list.
 */
@Serializable
data class TarotDeckCoinsDetails(
    @SerialName("hasDCoins")
    @Serializable(with = BooleanSerializer::class)
    val hasDecisionCoin: Boolean = false,
    @SerialName("decisionCards")
    val decisionCoins: List<DecisionCoin> = emptyList(),
    @SerialName("hasCopperCash")
    @Serializable(with = BooleanSerializer::class)
    val hasCopperCash: Boolean = false,
    @SerialName("copperCashs")
    val copperCashes: List<TarotCopperCash> = emptyList(),
)
