/*
 * Loads one tarot spread's details and folds the stream of data states into a single
 * SpreadDetailsUiState flow. loadSpreadDetails can read stored deck options, then queries the
 * repository and passes each state to handleResultState, which sends failures on to
 * handleErrorState. All changes go through update on the same flow.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.domain.manager.TarotDcFunctionOptionsManager
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.network.withDelay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SpreadDetailsViewModel @Inject constructor(
    private val accountProvider: AccountProvider,
    private val remoteTarotRepository: TarotRepository,
    private val localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource
) : ViewModel() {

    val loading = ObservableBoolean(false)

    /**
     * Starts with needLoad true and nothing loaded; needLoad turns false at the first Loading
     * state, and nothing here sets it back.
     */
    private val mutableUiState = MutableStateFlow(SpreadDetailsUiState(needLoad = true))
    val uiState = mutableUiState

    /**
     * Runs on the IO dispatcher in viewModelScope, so it ends with the ViewModel; the returned Job
     * lets a caller cancel or await it.
     */
    fun loadSpreadDetails(spreadId: String, deckId: String?): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // With a null deckId there is no local lookup, and null options are passed to the
            // repository.
            val useOptions = deckId?.let {
                localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(
                    accountProvider.getUserId(),
                    deckId
                )
            }
            remoteTarotRepository.getSpreadDetails(spreadId, deckId, useOptions)
                .asDataState()
                .withDelay()
                .onStart { emit(DataState.Loading) }
                .onEach { handleResultState(it) }
                .collect()
        }

    private fun handleResultState(state: DataState<TarotSpreadDetails>) {
        when (state) {
            is DataState.Failure -> handleErrorState(state.state)
            // spreadDetails is kept here, so a reload still shows the previous spread while
            // loading.
            DataState.Loading -> mutableUiState.update { it.copy(isLoading = true, needLoad = false, errorMessage = null) }
            DataState.None -> Unit
            is DataState.Success -> mutableUiState.update {
                // errorMessage was cleared when this run started loading.
                it.copy(isLoading = false, spreadDetails = state.data)
            }
        }
    }

    private fun handleErrorState(state: FailureState) {
        when (state) {
            // BalanceInsufficient and InvalidToken only clear isLoading.
            FailureState.BalanceInsufficient -> mutableUiState.update { it.copy(isLoading = false) }
            is FailureState.Error -> mutableUiState.update {
                // A code of 404 with message "Not found" gives "[404]Not found".
                it.copy(isLoading = false, errorMessage = "[${state.code}]${state.message}")
            }

            is FailureState.Exception -> mutableUiState.update {
                // A throwable without a message yields the text "null", since toString on a null
                // String? returns that string.
                it.copy(isLoading = false, errorMessage = state.throwable.message.toString())
            }

            FailureState.InvalidToken -> mutableUiState.update { it.copy(isLoading = false) }
        }
    }
}
