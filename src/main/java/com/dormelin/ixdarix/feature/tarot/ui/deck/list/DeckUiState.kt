/*
 * Pairs one deck with an untyped async load of its details.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards

data class DeckUiState(
    val deck: TarotDeckWithoutCards,
    val details: Async<*> = Uninitialized,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    val deckId = deck.id
}
