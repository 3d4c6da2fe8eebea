/*
 * Mirrors the user app config repository into the wallet screen's state. On creation, one
 * coroutine collects whether the withdrawal button shows and another collects its text, and each
 * value is copied into the state. Hilt builds the view model through the companion and the
 * assisted factory, passing the initial state.
 */
package com.dormelin.ixdarix.v3.ui.wallet

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch

class WalletViewModel @AssistedInject constructor(
    @Assisted private val uiState: WalletUiState,
    private val userAppConfigRepository: UserAppConfigRepository
) : MavericksViewModel<WalletUiState>(uiState) {

    companion object : MavericksViewModelFactory<WalletViewModel, WalletUiState> by HiltMavericksViewModelFactory<WalletViewModel, WalletUiState>(WalletViewModel::class.java)

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<WalletViewModel, WalletUiState>

    init {
        viewModelScope.launch {
            userAppConfigRepository.withdrawalButtonDisplayState.collect {
                setState {
                    copy(
                        hasWithdrawalButton = it
                    )
                }
            }
        }
        /**
         * This needs a separate launch because collect suspends while its flow stays active, so a
         * second collect after it in one coroutine could never start.
         */
        viewModelScope.launch {
            userAppConfigRepository.withdrawalButtonTextState.collect {
                setState {
                    copy(
                        withdrawalButtonText = it
                    )
                }
            }
        }
    }
}
