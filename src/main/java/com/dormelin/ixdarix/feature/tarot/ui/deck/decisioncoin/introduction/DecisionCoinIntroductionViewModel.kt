/*
 * Loads the introduction of a decision coin's tarot card and publishes progress, result and error
 * text as one observable UI state. loadIntroduction first marks the state as loading, then
 * collects the use case's flow in viewModelScope, waits half a second before that flow starts, and
 * folds each success or failure emission into the state with copy.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.decisioncoin.introduction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.model.tarot.DecisionCoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uistate.DecisionCoinIntroductionUiState
import usecase.GetTarotCardIntroductionUseCase

class DecisionCoinIntroductionViewModel(
    private val getTarotCardIntroductionUseCase: GetTarotCardIntroductionUseCase,
) : ViewModel() {
    /**
     * Only this class writes the state; screens read it through uiState, a read-only view of the
     * same flow.
     */
    private val mutableState = MutableStateFlow(DecisionCoinIntroductionUiState())
    val uiState: StateFlow<DecisionCoinIntroductionUiState> = mutableState.asStateFlow()

    /**
     * Returns the launched Job; the coin's name and deckId are passed as the use case's id and
     * deckId.
     */
    fun loadIntroduction(coin: DecisionCoin) = viewModelScope.launch {
        // isReady is reset here and set true once the introduction loads.
        mutableState.update {
            it.copy(
                isReady = false,
                isLoading = true,
            )
        }

        getTarotCardIntroductionUseCase(
            id = coin.name,
            deckId = coin.deckId,
        ).onStart {
            // The upstream flow starts only after 500 ms, so no result can replace the loading
            // state sooner.
            delay(500L)
        }.onEach { state ->
            when (state) {
                // None and Loading change nothing, since isLoading was already set before
                // collecting.
                DataState.None,
                DataState.Loading,
                -> Unit

                is DataState.Success -> mutableState.update {
                    it.copy(
                        isReady = true,
                        isLoading = false,
                        introduction = state.data,
                    )
                }

                is DataState.Failure -> {
                    mutableState.update {
                        // On failure isReady stays false and copy keeps any earlier introduction.
                        it.copy(
                            isLoading = false,
                            errorMessage = when (val failureState = state.state) {
                                is FailureState.Error -> failureState.toString()
                                is FailureState.Exception -> failureState.throwable.toString()
                                // These two failures set errorMessage to null.
                                FailureState.BalanceInsufficient,
                                FailureState.InvalidToken,
                                -> null

                            },
                        )
                    }
                }
            }
        }.collect()
    }
}
