/*
 * Runs a deck unlock request for a Mavericks screen. unlockDeck sets async to Loading, reads the
 * deck id from state, then collects the repository's unlock flow, storing each mapped
 * PaymentResult as Success or an upstream exception as Fail.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DeckUnlockViewModel @AssistedInject constructor(
    @Assisted private val uiState: DeckUnlockUiState,
    private val tarotRepository: TarotRepository
) :
    MavericksViewModel<DeckUnlockUiState>(uiState) {

    fun unlockDeck() = viewModelScope.launch {
        setState {
            copy(async = Loading())
        }

        // awaitState suspends until queued reducers, including the Loading one, have been applied.
        val state = awaitState()
        val deckId = state.deckId

        // unlockDeck is called for unlocking; whatever it emits (null results included, mapped to
        // an empty PaymentResult) ends as Success.
        tarotRepository.unlockDeck(deckId)
            .map { it.resultOrThrowError() ?: PaymentResult() }
            .catch { e ->
                setState {
                    // Flow catch only sees exceptions thrown upstream, by the repository flow or
                    // the map step, and ends collection after setting Fail.
                    copy(async = Fail(e))
                }
            }
            .collect { result ->
                setState {
                    // Each emission overwrites async, so a flow that emits several times leaves
                    // only the last result in state.
                    copy(async = Success(result))
                }
            }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DeckUnlockViewModel, DeckUnlockUiState>

    /**
     * The companion delegate lets Mavericks build this view model through Hilt, using Factory with
     * the initial state.
     */
    companion object :
        MavericksViewModelFactory<DeckUnlockViewModel, DeckUnlockUiState> by HiltMavericksViewModelFactory<DeckUnlockViewModel, DeckUnlockUiState>(
            DeckUnlockViewModel::class.java
        )
}
