package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock

/**
 * Receives the outcome of a deck unlock: an order to pay for the deck, or the deck unlocked at
 * once.
 */
interface OnDeckUnlockListener {
    fun onDeckUnlocked(orderId: String, deckId: String)
    fun onDeckUnlockDone(deckId: String)
}
