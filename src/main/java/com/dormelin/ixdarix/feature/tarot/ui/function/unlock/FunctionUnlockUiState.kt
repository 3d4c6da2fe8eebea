package com.dormelin.ixdarix.feature.tarot.ui.function.unlock

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.tarot.TarotFunction

/**
 * UI state for [FunctionUnlockViewModel].
 *
 * @property tarotFunction Function requested for unlocking.
 * @property paymentResult Asynchronous payment result for the current unlock request.
 */
data class FunctionUnlockUiState(
    val tarotFunction: TarotFunction,
    val paymentResult: Async<PaymentResult> = Uninitialized,
) : MavericksState {
    /** Creates the initial state from [FunctionUnlockDialogFragment] arguments. */
    constructor(args: FunctionUnlockArgs) : this(args.tarotFunction)
}
