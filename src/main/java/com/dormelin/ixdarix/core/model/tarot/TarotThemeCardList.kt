/*
 * Groups theme cards into two serialized lists, keyed "top" and "list", each empty when absent.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TarotThemeCardList(
    @SerialName("top")
    val firstList: List<TarotThemeCard> = emptyList(),
    @SerialName("list")
    val secondaryList: List<TarotThemeCard> = emptyList(),
)
