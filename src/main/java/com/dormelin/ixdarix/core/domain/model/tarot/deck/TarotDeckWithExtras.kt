/*
 * Bundles a deck with its coin details and skins as one serializable value, and derives the deck's
 * experimental functions from its function options.
 */
package com.dormelin.ixdarix.core.domain.model.tarot.deck

import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction

import kotlinx.serialization.Serializable

@Serializable
data class TarotDeckWithExtras(
    val deck: TarotDeck,
    val coinsDetails: TarotDeckCoinsDetails,
    val deckSkins: TarotDeckSkins,
) {
    /**
     * Computed on every read with no backing field, so it is neither serialized nor part of
     * equals; it keeps option order and is empty when no options exist.
     */
    val experimentalFunctions: List<TarotExperimentalFunction>
        get() = deck.dcFunctionOptions.flatMap { it.experimentalFunctions }
}
