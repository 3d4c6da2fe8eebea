/*
 * One constant per tab of the deck category list, split by whether the deck is owned.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category

/**
 * The tabs of the deck category list: decks the user owns and decks still locked.
 */
enum class DeckListCategory {
    OWNED,
    LOCKED,
}
