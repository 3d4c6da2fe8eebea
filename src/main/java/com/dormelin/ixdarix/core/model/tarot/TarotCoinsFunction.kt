/*
 * Serializable tarot coin function; JSON keys e_name, cards and coin_count map to renamed
 * properties.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires only id; absent fields take defaults.
 */
@Serializable
data class TarotCoinsFunction(
    val id: String,
    val name: String = "",
    @SerialName("e_name")
    val englishName: String = "",
    @SerialName("cards")
    val coins: List<TarotCoin> = emptyList(),
    @SerialName("coin_count")
    val flipCoinsNumber: Int = 1,
)
