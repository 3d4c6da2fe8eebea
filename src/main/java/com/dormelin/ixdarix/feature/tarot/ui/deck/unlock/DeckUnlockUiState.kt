package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dormelin.ixdarix.core.model.pay.PaymentResult

/**
 * State of [DeckUnlockViewModel]: the deck to unlock and the result of the unlock request.
 */
data class DeckUnlockUiState(
    val deckId: String,
    val async: Async<PaymentResult> = Uninitialized,
) : MavericksState {
    /**
     * Initial state from the dialog's argument, the deck id.
     */
    constructor(deckId: String) : this(deckId, Uninitialized)
}
