/*
 * Serializable pairing of a deck for use with a shuffle flag.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import kotlinx.serialization.Serializable

@Serializable
data class TagUseDeckSkins(
    val deckForUse: DeckForUse,
    val isNeedShuffle: Boolean,
)
