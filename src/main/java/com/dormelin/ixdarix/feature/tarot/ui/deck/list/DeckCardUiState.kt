/*
 * Sealed set of deck-list rows whose item types 1, 2 and 3 select the loading, card and error
 * layouts in DeckCardListAdapter; the error row carries its own retry callback.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dormelin.ixdarix.core.model.tarot.TarotCard

internal sealed interface DeckCardUiState : MultiItemEntity {
    data object Loading : DeckCardUiState {
        override fun getItemType(): Int = 1
    }

    data class Card(val card: TarotCard) : DeckCardUiState {
        override fun getItemType(): Int = 2
    }

    data class Error(val error: Throwable, val onRetry: () -> Unit) : DeckCardUiState {
        override fun getItemType(): Int = 3
    }

    companion object
}
