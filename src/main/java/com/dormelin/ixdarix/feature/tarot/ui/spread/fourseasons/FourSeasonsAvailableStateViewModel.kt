/*
 * Exposes the four-seasons availability check as a state flow that starts as None. Each call
 * launches a coroutine in the view model's scope. That coroutine collects the use case's flow,
 * emits Loading first and then forwards every emitted DataState into the shared state.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.domain.usecase.SpreadUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadFourSeasonsAvailableState
import com.dormelin.ixdarix.core.data.asDataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
internal class FourSeasonsAvailableStateViewModel @Inject constructor(
    private val spreadUseCase: SpreadUseCase,
) : ViewModel() {

    private val mutableState: MutableStateFlow<DataState<TarotSpreadFourSeasonsAvailableState>> =
        MutableStateFlow(DataState.None)
    val state: StateFlow<DataState<TarotSpreadFourSeasonsAvailableState>> = mutableState

    /**
     * Returns the launched Job so the caller can cancel it. Each call starts its own separate
     * collection.
     */
    fun checkFourSeasonsAvailableState(): Job = viewModelScope.launch {
        spreadUseCase.checkFourSeasonsAvailableState()
            .onStart {
                // Emitted downstream before any use case value, so onEach pushes Loading into the
                // state ahead of the result.
                emit(DataState.Loading)
            }
            .onEach {
                mutableState.emit(it)
            }
            .collect()
    }
}
