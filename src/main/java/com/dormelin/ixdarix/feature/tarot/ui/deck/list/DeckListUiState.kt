/*
 * Holds the Mavericks state for the deck list screen. A few fixed values come from navigation
 * arguments, and the rest track async loads: the deck list, per-deck UI states keyed by string,
 * the chosen deck's details and the deck prepared for use. The search keyword starts empty.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard

/**
 * isNeedShowDeckCategoryListOnFirst has no default and follows defaulted parameters, so callers
 * must pass it by name.
 */
data class DeckListUiState(
    val tarotType: TarotType,
    val isInSpreadMode: Boolean,
    val deckSelectedCards: List<DeckSelectedCard>,
    val isFromActivity: Boolean,
    val deckUiStateSource: Async<Map<String, DeckUiState>> = Uninitialized,
    val deckList: Async<List<TarotDeckWithoutCards>> = Uninitialized,
    val currentDeckUiState: DeckUiState? = null,
    val currentDeck: TarotDeckWithoutCards? = null,
    val currentDeckDetails: Async<TarotDeckWithExtras> = Uninitialized,
    val deckUiStateForUse: Async<DeckUiState> = Uninitialized,
    val searchKeyword: String = "",
    val isDcFunctionUnlocked: Boolean = false,
    val isNeedShowDeckCategoryListOnFirst: Boolean,
) : MavericksState {
    /**
     * Mavericks uses this constructor to build the initial state from the screen's arguments. Only
     * five fields are copied from args, and all others keep their defaults.
     */
    constructor(
        args: DeckListArgs,
    ) : this(
        tarotType = args.tarotType,
        isInSpreadMode = args.isInSpreadMode,
        deckSelectedCards = args.deckSelectedCards,
        isFromActivity = args.isFromActivity,
        isNeedShowDeckCategoryListOnFirst = args.isNeedShowDeckCategoryListOnFirst,
    )
}
