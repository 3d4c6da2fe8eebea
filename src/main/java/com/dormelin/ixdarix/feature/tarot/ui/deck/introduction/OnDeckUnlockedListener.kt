package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction

import com.dormelin.ixdarix.core.model.tarot.TarotFunction

/**
 * Two unlock outcomes: one tied to a tarot function, one carrying the payload the introduction was opened with.
 */
interface OnDeckUnlockedListener {
    fun onDeckFunctionChosen(deckId: String, tarotFunction: TarotFunction)
    fun onDeckUnlocked(deckId: String, deckPayload: String?)
}
