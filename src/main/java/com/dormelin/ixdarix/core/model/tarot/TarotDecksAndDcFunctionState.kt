/*
 * Pairs the dc function's unlock flag, stored under key decks_cards, with the card-less deck list
 * stored under key skins.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys decode to a locked state and no decks.
 */
@Serializable
data class TarotDecksAndDcFunctionState(
    @SerialName("decks_cards")
    @Serializable(with = BooleanSerializer::class)
    val dcFunctionUnlocked: Boolean = false,
    @SerialName("skins")
    val decks: List<TarotDeckWithoutCards> = emptyList(),
)
