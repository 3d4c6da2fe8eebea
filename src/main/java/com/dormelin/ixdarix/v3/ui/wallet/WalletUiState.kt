/*
 * Holds whether the wallet screen shows a withdrawal button and its text.
 */
package com.dormelin.ixdarix.v3.ui.wallet

import com.airbnb.mvrx.MavericksState

data class WalletUiState(
    val hasWithdrawalButton: Boolean = false,
    val withdrawalButtonText: String = ""
) : MavericksState
