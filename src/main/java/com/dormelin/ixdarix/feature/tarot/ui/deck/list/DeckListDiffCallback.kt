/*
 * Tells BaseQuickAdapter's diffing which old and new decks match, and whether a matched deck needs
 * rebinding.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards

/**
 * Diff of two deck lists: the same deck is the same id, and it is rebound when any field
 * changed (an unlock, a new cover, a new name).
 */
class DeckListDiffCallback(newList: List<TarotDeckWithoutCards>) :
    BaseQuickDiffCallback<TarotDeckWithoutCards>(newList) {

    override fun areItemsTheSame(oldItem: TarotDeckWithoutCards, newItem: TarotDeckWithoutCards): Boolean =
        oldItem.id == newItem.id

    /**
     * Uses equals over the whole deck. A deck whose id is unchanged but whose other fields differ
     * is rebound in place rather than removed and re-added.
     */
    override fun areContentsTheSame(oldItem: TarotDeckWithoutCards, newItem: TarotDeckWithoutCards): Boolean =
        oldItem == newItem
}
