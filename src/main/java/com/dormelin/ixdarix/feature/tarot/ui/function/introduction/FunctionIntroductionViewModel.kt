/*
 * Loads a tarot function's introduction and the function prices together and publishes the outcome
 * as one UI state stream; unlock checks are read from user preferences. loadFunctionData marks the
 * state loading, combines both use-case flows, and writes either the data or the first failure
 * into the shared state that screens read through uiState.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionIntroductionUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionPricesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FunctionIntroductionViewModel @Inject constructor(
    private val userTarotPreferences: UserTarotPreferences,
    private val getTarotFunctionIntroductionUseCase: GetTarotFunctionIntroductionUseCase,
    private val getTarotFunctionPricesUseCase: GetTarotFunctionPricesUseCase
) : ViewModel() {

    private val mutableUiState = MutableStateFlow(FunctionIntroductionUiState())
    val uiState: StateFlow<FunctionIntroductionUiState> = mutableUiState.asStateFlow()

    fun isLenormandBaseUnlocked(): Boolean {
        return userTarotPreferences.isLenormandBaseFunctionUnlocked()
    }

    fun isLenormandDcUnlocked(): Boolean {
        return userTarotPreferences.isLenormandDcFunctionUnlocked()
    }

    fun isTarotDcUnlocked(): Boolean {
        return userTarotPreferences.isTarotDcFunctionUnlocked()
    }

    fun loadFunctionData(functionId: String) {
        viewModelScope.launch {
            // needLoad goes false at once, so readers see the load as started; isLocalError is
            // reset so a retry begins clean.
            mutableUiState.update { it.copy(needLoad = false, loading = true, isLocalError = false) }
            // combine emits only after both flows have emitted, then again whenever either emits,
            // pairing the latest of each; the state is written inside the transform, so collect()
            // only drives it.
            combine(
                getTarotFunctionIntroductionUseCase.getIntroduction(functionId),
                getTarotFunctionPricesUseCase.getPrices()
            ) { deck, prices ->
                if (deck is DataState.Success) {
                    // Reached only after the introduction succeeded; the prices result now decides
                    // success or failure.
                    if (prices is DataState.Success) {
                        mutableUiState.update {
                            // Carriage returns become newlines, so "a\r\nb" becomes "a\n\nb"; null
                            // data or introduction leaves introduction null.
                            it.copy(
                                loading = false,
                                introduction = deck.data?.introduction?.replace("\r", "\n"),
                                prices = prices.data
                            )
                        }
                    } else {
                        // A non-Success result is cast to Failure; any other subtype throws, and
                        // the catch below turns that into a local error.
                        mutableUiState.update {
                            it.copy(
                                loading = false,
                                failureState = (prices as DataState.Failure).state
                            )
                        }
                    }
                } else {
                    // An introduction failure is reported even when prices also failed.
                    mutableUiState.update {
                        it.copy(
                            loading = false,
                            failureState = (deck as DataState.Failure).state
                        )
                    }
                }
            }.catch {
                // A fault in this app's own handling of the results, not a server failure.
                mutableUiState.update { it.copy(loading = false, isLocalError = true) }
            }.collect()
        }
    }
}
