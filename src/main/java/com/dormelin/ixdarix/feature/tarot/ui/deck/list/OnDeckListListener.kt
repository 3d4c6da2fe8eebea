package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards

/**
 * Events raised by the deck list UI; the implementer decides how each click and selection is
 * handled.
 */
interface OnDeckListListener {

    fun onCloseClick()

    fun onAddDeckClick()

    fun onDeckDetailsClick(deck: TarotDeckWithoutCards)

    fun onCardClick(card: TarotCard)

    fun onUseDeck(deckForUse: DeckForUse)

    fun onShuffleClick()

    fun onSearchClick()

    fun onCategoryClick()

    fun onDeckSelected(deck: TarotDeckWithoutCards)

}
