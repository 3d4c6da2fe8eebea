/*
 * Holds the diviner application screen state: a name field and checkbox permission items in
 * data-binding observables, with request progress, success and error text in a StateFlow.
 * `applyDiviner` maps the chosen items back to domain permissions and calls the repository. It
 * then turns the repository's data states into `uiState` updates. `submittableItems` gives the
 * ticked items that are still in the not-submitted-or-rejected state, to pass as the selection.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.repository.UserRepository
import com.dormelin.ixdarix.core.model.user.DivinerPermissionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DivinerApplyViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(DivinerApplyUiState())
    val uiState: StateFlow<DivinerApplyUiState> = _uiState.asStateFlow()

    val permissionItems = ObservableArrayList<DivinerPermissionItem>()
    val errorMessage = ObservableField<String>()

    val divinerName = ObservableField("")

    /**
     * Recomputed on every read from the live checkbox values, so it can be empty even when boxes
     * are ticked if those items are in another state.
     */
    val submittableItems: List<DivinerPermissionItem>
        get() = permissionItems.filter { it.checked.get() && it.state == DivinerPermissionState.NOT_SUBMIT_OR_REJECTED }

    /**
     * The returned Job lets the caller cancel or wait on the request.
     */
    fun applyDiviner(
        divinerName: String,
        selectedDivinerPermissions: List<DivinerPermissionItem>,
        extra: String?
    ): Job = viewModelScope.launch {
        // Set before the repository call so the UI can show progress while the flow is collected.
        _uiState.update { it.copy(applying = true) }
        // `collect()` suspends until the repository flow completes, and None and Loading emissions
        // change nothing.
        repository.applyDiviner(
            divinerName,
            selectedDivinerPermissions.map { it.toDivinerPermission() },
            extra
        ).asDataState()
            .onEach { dataState ->
                when (dataState) {
                    is DataState.None, is DataState.Loading -> Unit
                    is DataState.Failure -> {
                        handleFailure(dataState.state)
                    }

                    is DataState.Success -> {
                        _uiState.update { it.copy(applying = false, success = true) }
                    }
                }
            }.collect()
    }

    /**
     * Writes the failure into `uiState`, which the UI reads for its error text.
     */
    private fun handleFailure(state: FailureState) {
        when (state) {
            FailureState.BalanceInsufficient -> {}
            FailureState.InvalidToken -> {}
            is FailureState.Error -> {
                _uiState.update {
                    // For example, code 403 with message "denied" gives "[403]denied".
                    it.copy(
                        applying = false,
                        errorMessage = "[${state.code}]${state.message}"
                    )
                }
            }

            is FailureState.Exception -> {
                _uiState.update {
                    it.copy(
                        applying = false,
                        errorMessage = state.throwable.message.toString()
                    )
                }
            }
        }
    }
}
