/*
 * Loads the introduction text for one coin card of a deck and exposes it as Mavericks async state
 * in coinIntro. Mavericks builds the view model through the companion and the Hilt assisted
 * factory, passing in the initial state. loadIntroduction sets Loading, then collects the use case
 * flow, turning each emission into Success or Fail.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotCardIntroductionUseCase
import com.dormelin.ixdarix.feature.tarot.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CoinIntroViewModel @AssistedInject constructor(
    @Assisted val uiState: CoinIntroUiState,
    @param:ApplicationContext val appContext: Context,
    private val getTarotCardIntroductionUseCase: GetTarotCardIntroductionUseCase
) : MavericksViewModel<CoinIntroUiState>(uiState) {
    /**
     * Hilt implements this to supply the assisted initial state alongside the injected context and
     * use case.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CoinIntroViewModel, CoinIntroUiState>

    /**
     * Mavericks calls this companion to create the view model, which delegates construction to the
     * Hilt factory.
     */
    companion object : MavericksViewModelFactory<CoinIntroViewModel, CoinIntroUiState> by HiltMavericksViewModelFactory<CoinIntroViewModel, CoinIntroUiState>(
        CoinIntroViewModel::class.java
    )

    /**
     * Each call launches a new collection without cancelling earlier ones.
     */
    fun loadIntroduction() = viewModelScope.launch {
        setState {
            copy(coinIntro = Loading())
        }

        delay(100)

        /**
         * Reads coinName and deckId from the constructor's initial state, not from the current
         * state.
         */
        getTarotCardIntroductionUseCase.getTarotCardIntroduction(uiState.coinName, uiState.deckId)
            .catch {
                setState {
                    copy(coinIntro = Fail(it))
                }
            }
            .onEach {
                when (it) {
                    is DataState.Failure -> {
                        val message = when (val state = it.state) {
                            // These failures produce a Fail whose error carries a null message.
                            FailureState.BalanceInsufficient, FailureState.InvalidToken -> null
                            is FailureState.Error -> state.toString()
                            is FailureState.Exception -> state.throwable.toString()
                        }
                        setState {
                            copy(
                                coinIntro = Fail(
                                    UnknownError(message)
                                )
                            )
                        }
                    }

                    // These emissions leave coinIntro unchanged, so it stays Loading until a
                    // Success or Failure arrives.
                    DataState.Loading, DataState.None -> Unit

                    is DataState.Success -> {
                        setState {
                            copy(
                                coinIntro =
                                    it.data?.let { Success(it) } ?: Fail(
                                        UnknownError(appContext.getString(R.string.tarot_card_introduction_empty))
                                    )
                            )
                        }
                    }
                }
            }
            .collect()
    }
}
