/*
 * Lists the actions the deck list reports to its host: closing or going back, opening intros,
 * search or categories, selecting a deck and asking to use one.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards

interface OnDeckListListener {

    fun closeScreen()

    fun popBackStack()

    fun openFunctionOptions(deck: TarotDeckWithoutCards)

    fun openCardIntroduction(card: TarotCard)

    fun onDeckUseRequested(deckForUse: DeckForUse)

    fun openFunctionIntroduction()

    fun openDeckSearch()

    fun openCategoryList()

    fun onDeckSelected(deck: TarotDeckWithoutCards)

}
