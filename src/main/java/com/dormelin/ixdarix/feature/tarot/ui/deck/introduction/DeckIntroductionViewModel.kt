/*
 * Loads one tarot deck into a StateFlow of DataState for the deck introduction screen, and checks
 * whether the user's cat coins cover a required amount. loadDeck collects the use case's flow in
 * viewModelScope, emits Loading first, then copies every emission into the state.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.data.asDataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
internal class DeckIntroductionViewModel @Inject constructor(
    private val getTarotDeckUseCase: GetTarotDeckUseCase,
    private val isCatCoinsSufficientUseCase: IsCatCoinsSufficientUseCase,
) : ViewModel() {

    /**
     * Starts at DataState.None, so observers can tell no load has been requested yet.
     */
    private val _state = MutableStateFlow<DataState<TarotDeck>>(DataState.None)
    val state: StateFlow<DataState<TarotDeck>> = _state

    fun isCatCoinsSufficient(requiredAmount: Int): Boolean = isCatCoinsSufficientUseCase(requiredAmount)

    /**
     * Each call starts a new collection without cancelling an earlier one, so two calls can
     * interleave their emissions into the state.
     */
    fun loadDeck(deckId: String) = viewModelScope.launch {
        getTarotDeckUseCase.getDeck(deckId = deckId)
            .onStart { emit(DataState.Loading) }
            .onEach { _state.emit(it) }
            .collect()
    }
}
