package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock

/**
 * Receives the outcome of a deck unlock; message may be null.
 */
interface OnDeckUnlockListener {
    fun onDeckUnlocked(deckId: String, deckName: String)
    fun onUnlockError(message: String?)
}
