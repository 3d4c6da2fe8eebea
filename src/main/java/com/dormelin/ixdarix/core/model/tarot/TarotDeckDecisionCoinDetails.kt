/*
 * Holds a deck's decision coin settings read from serialized keys; absent keys default to false,
 * an empty image URL and no coins.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag is decoded through BooleanSerializer rather than the built-in boolean handling.
 */
@Serializable
data class TarotDeckDecisionCoinDetails(
    @SerialName("hasDCoins")
    @Serializable(with = BooleanSerializer::class)
    val hasDecisionCoin: Boolean = false,
    @SerialName("decisionBg")
    val decisionCoinBackImageUrl: String = "",
    @SerialName("decisionCards")
    val decisionCoins: List<DecisionCoin> = emptyList(),
)
