/*
 * Holds a decoded deck-unlock response: skin_id maps to deckId and decks_cards to
 * dcFunctionUnlocked.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * decks_cards has no default, so decoding requires it.
 */
@Serializable
data class TarotDeckUnlockResult(
    @SerialName("skin_id")
    val deckId: String = "",
    @SerialName("decks_cards")
    @Serializable(BooleanSerializer::class)
    val dcFunctionUnlocked: Boolean
)
