/*
 * Builds a Deck with id "lenormand" from the cards of the global source. The source stays EMPTY,
 * and so yields an empty deck, until it is assigned.
 */
package com.ixdarix.lib.tarot.deck.lenormand

import com.ixdarix.lib.tarot.view.tarot.Deck

object LenormandDeck {

    var source: LenormandSource = LenormandSource.EMPTY

    const val DECK_LENORMAND = "lenormand"

    fun lenormandDeck(): Deck {
        val deckId = DECK_LENORMAND

        val cards = source.lenormandCards.toMutableList()

        return Deck(deckId, cards)
    }
}
