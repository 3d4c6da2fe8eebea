/*
 * Runs the unlock request for a tarot function and exposes its progress as the paymentResult field
 * of FunctionUnlockUiState. unlockTarotFunction sets Loading, reads the function from state, then
 * passes the repository flow through mapping, error handling and local unlock-state updates before
 * publishing Success. An already-unlocked error becomes a default PaymentResult and takes the
 * success path. Any other error ends as Fail. The companion and Factory let Mavericks build the
 * view model through Hilt.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.unlock

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.model.error.RemoteUnknownError
import com.dormelin.ixdarix.core.data.model.isAlreadyUnlocked
import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.domain.usecase.tarot.SyncTarotFunctionUnlockStatesUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.preferences.UpdateTarotFunctionUnlockStateUseCase
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * uiState is only the assisted initial state handed to MavericksViewModel, and later changes go
 * through setState.
 */
class FunctionUnlockViewModel @AssistedInject constructor(
    @Assisted private val uiState: FunctionUnlockUiState,
    private val tarotRepository: TarotRepository,
    private val updateTarotFunctionUnlockStateUseCase: UpdateTarotFunctionUnlockStateUseCase,
    private val syncTarotFunctionUnlockStatesUseCase: SyncTarotFunctionUnlockStatesUseCase
) : MavericksViewModel<FunctionUnlockUiState>(uiState) {

    fun unlockTarotFunction() = viewModelScope.launch {
        setState { copy(paymentResult = Loading()) }

        // The same tarotFunction value is used both for the request and for the local unlock
        // update below.
        val tarotFunction = awaitState().tarotFunction
        // This chain sits upstream of flowOn, so map, catch and onEach run on Dispatchers.IO while
        // collect runs in viewModelScope.
        tarotRepository.unlockFunction(tarotFunction)
            .map { response -> response.resultOrThrowError() ?: PaymentResult() }
            .catch { throwable ->
                if (throwable is RemoteUnknownError && throwable.isAlreadyUnlocked()) {
                    // 已解锁，按成功处理
                    emit(PaymentResult())
                } else {
                    // Nothing is emitted here, so onEach and collect are skipped and paymentResult
                    // stays Fail.
                    setState { copy(paymentResult = Fail(throwable)) }
                }
            }
            .onEach { paymentResult ->
                if (!paymentResult.isUseNewPaymentMethod) {
                    // The function is marked unlocked locally and then synced only when
                    // isUseNewPaymentMethod is false.
                    updateTarotFunctionUnlockStateUseCase.updateUnlockState(tarotFunction, true)
                    syncTarotFunctionUnlockStatesUseCase.sync()
                }
            }
            .flowOn(Dispatchers.IO)
            .collect { paymentResult ->
                setState { copy(paymentResult = Success(paymentResult)) }
            }
    }

    companion object :
        MavericksViewModelFactory<FunctionUnlockViewModel, FunctionUnlockUiState> by HiltMavericksViewModelFactory(
            FunctionUnlockViewModel::class.java
        )

    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<FunctionUnlockViewModel, FunctionUnlockUiState>
}
