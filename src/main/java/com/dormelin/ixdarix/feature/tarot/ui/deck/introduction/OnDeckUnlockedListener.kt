package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction

import com.dormelin.ixdarix.core.model.tarot.TarotFunction

/**
 * Two unlock outcomes: one tied to a tarot function, one carrying the deck's name.
 */
interface OnDeckUnlockedListener {
    fun onDeckUnlockedByFunction(deckId: String, tarotFunction: TarotFunction)
    fun onDeckUnlocked(deckId: String, name: String)
}
