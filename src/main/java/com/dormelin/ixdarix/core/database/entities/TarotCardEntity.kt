/*
 * Stores one tarot card, linked to its deck by deckId, with its suit and two image sizes.
 */
package com.dormelin.ixdarix.core.database.entities

import com.dormelin.ixdarix.core.model.tarot.TarotCardSuit

data class TarotCardEntity(
    val id: String,
    val deckId: String,
    val name: String,
    val suit: TarotCardSuit,
    val smallImageUrl: String,
    val largeImageUrl: String,
)
