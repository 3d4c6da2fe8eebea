/*
 * Serializable record of a deck id and when it was used.
 */
package com.dormelin.ixdarix.core.data.model

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
data class TarotUsedDeck(
    val deckId: String,
    val usedDateTime: LocalDateTime,
)
