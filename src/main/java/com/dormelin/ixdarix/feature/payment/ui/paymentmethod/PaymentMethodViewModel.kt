/*
 * Mavericks view model for a payment screen that loads an order and pays for it. Each action
 * launches in viewModelScope, reads the order id from current state with awaitState, collects a
 * repository flow and writes each result into one state field as Success or Fail. clearState
 * resets only the payment result, leaving the loaded order in place.
 */
package com.dormelin.ixdarix.feature.payment.ui.paymentmethod

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.model.nonNullResultOrThrowError
import com.dormelin.ixdarix.core.data.repository.PaymentRepository
import com.dormelin.ixdarix.core.model.pay.PaymentMethod2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PaymentMethodViewModel @AssistedInject constructor(
    @Assisted initialState: PaymentMethodUiState,
    private val paymentRepository: PaymentRepository
) : MavericksViewModel<PaymentMethodUiState>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<PaymentMethodViewModel, PaymentMethodUiState>

    companion object : MavericksViewModelFactory<PaymentMethodViewModel, PaymentMethodUiState>
    by HiltMavericksViewModelFactory<PaymentMethodViewModel, PaymentMethodUiState>(PaymentMethodViewModel::class.java)

    /**
     * Every emission replaces orderInfo, and collection lasts as long as the flow emits; each call
     * starts another collector.
     */
    fun getPaymentOrderInfo() = viewModelScope.launch {
        paymentRepository.observeOrder(orderId = awaitState().orderId)
            .map { it.nonNullResultOrThrowError() }
            .catch { throwable ->
                setState {
                    // An exception from the repository flow or from the mapping step ends
                    // collection and is kept as Fail.
                    copy(orderInfo = Fail(throwable))
                }
            }
            .collect {
                setState {
                    copy(orderInfo = Success(it))
                }
            }
    }

    /**
     * The method is always ALIPAY; isNewChannel is passed straight to the repository.
     */
    fun payOrder(isNewChannel: Boolean) = viewModelScope.launch {
        setState {
            // Set before the request so the UI shows progress until a result or failure arrives.
            copy(payOrderUiState = Loading())
        }
        paymentRepository
            .pay(
                awaitState().orderId,
                isNewChannel,
                PaymentMethod2.ALIPAY
            )
            .map { it.nonNullResultOrThrowError() }
            .catch { throwable ->
                setState {
                    copy(payOrderUiState = Fail(throwable))
                }
            }
            .collect {
                setState {
                    copy(payOrderUiState = Success(it))
                }
            }
    }

    fun clearState() {
        setState {
            resetState(this)
        }
    }
}

/**
 * Only payOrderUiState returns to Uninitialized, so a finished payment result is not shown again
 * while orderInfo is kept.
 */
private fun resetState(state: PaymentMethodUiState): PaymentMethodUiState {
    return state.copy(
        payOrderUiState = Uninitialized
    )
}
