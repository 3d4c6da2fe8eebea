/*
 * Loads Lenormand spread categories from the repository and exposes each result as a new
 * LenormandSpreadListUiState through uiState. loadSpreadList builds one flow that emits Loading
 * first. Successes are flattened into title and spread rows, and failures go to handleFailure.
 * Only the most recently launched load keeps running.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.network.withDelay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LenormandSpreadListViewModel @Inject constructor(
    private val remoteTarotRepository: TarotRepository
) : ViewModel() {

    /**
     * Starts with needLoad true, and this is the only place it is set; the first Loading event
     * clears it.
     */
    private val _uiState = MutableStateFlow(LenormandSpreadListUiState(needLoad = true))
    val uiState = _uiState.asStateFlow()
    private var loadJob: Job? = null

    fun loadSpreadList() {
        // Cancelling the previous job stops two loads from writing interleaved states.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            remoteTarotRepository.getLenormandSpreadCategories()
                .asDataState()
                .withDelay()
                .onStart {
                    // Emitted before any repository value, so the Loading branch clears the old
                    // error and shows progress first.
                    emit(DataState.Loading)
                }
                .onEach { dataState ->
                    when (dataState) {
                        is DataState.Failure -> {
                            handleFailure(dataState.state)
                        }

                        DataState.Loading -> {
                            _uiState.update { it.copy(needLoad = false, isLoading = true, errorMessage = null) }
                        }

                        DataState.None -> Unit
                        is DataState.Success -> {
                            // Each category yields its Title row followed by its spreads, so
                            // categories A (2 spreads) and B (1 spread) give [Title A, Spread,
                            // Spread, Title B, Spread]. Null data gives an empty list, not null.
                            // The Title flag is false only for titles that contain the marker
                            // text.
                            val items = mutableListOf<LenormandSpreadItem>().apply {
                                dataState.data?.forEach { category ->
                                    add(LenormandSpreadItem.Title(category.title, category.title.contains("专用").not()))
                                    addAll(category.spreads.map { LenormandSpreadItem.Spread(it) })
                                }
                            }

                            // errorMessage is left as it is, because the Loading step already
                            // cleared it.
                            _uiState.update { it.copy(isLoading = false, spreads = items) }
                        }
                    }
                }
                .collect()
        }
    }

    private fun handleFailure(reason: FailureState) {
        when (reason) {
            // BalanceInsufficient and InvalidToken change no state, so isLoading stays as the
            // Loading step left it.
            FailureState.BalanceInsufficient -> {
            }

            is FailureState.Error -> _uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "[${reason.code}]${reason.message}"
                )
            }

            is FailureState.Exception -> _uiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = reason.throwable.message.toString()
                )
            }

            FailureState.InvalidToken -> {
            }
        }
    }
}
