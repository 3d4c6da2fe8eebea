/*
 * Tracks a list of diviner permission applications and a UI state flow for sending a coin-audit
 * request on one of them. requestCoinAuditDivinerPermission marks the state busy, waits, then
 * collects the repository result mapped to DataState. On success, the matching list entry is
 * replaced by a copy in AUDITING state, and its index is published. On failure, handleFailureState
 * decides what reaches the UI. None and Loading are ignored, so the busy flag stays set until
 * success or failure arrives.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.repository.UserRepository
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CoinAuditViewModel @Inject constructor(
    private val repository: UserRepository
) : ViewModel() {

    /**
     * 权限申请列表
     */
    val details = ObservableArrayList<DivinerPermissionApplyDetail>()

    /**
     * Only this class writes the state. Observers read it through uiState, which is read-only.
     */
    private val mutableUiState = MutableStateFlow(CoinAuditUiState())

    val uiState = mutableUiState.asStateFlow()

    /**
     * Every branch clears requesting, but only Error and Exception set requestErrorMessage. Error
     * is formatted as the code in brackets followed by the message, so code 403 with message
     * "denied" becomes "[403]denied".
     */
    private fun handleFailureState(state: FailureState) {
        when (state) {
            // Balance and token failures only clear the busy flag.
            FailureState.BalanceInsufficient -> mutableUiState.update { it.copy(requesting = false) }
            is FailureState.Error -> {
                mutableUiState.update {
                    it.copy(
                        requesting = false,
                        requestErrorMessage = "[${state.code}]${state.message}"
                    )
                }
            }

            is FailureState.Exception -> {
                mutableUiState.update {
                    it.copy(
                        requesting = false,
                        requestErrorMessage = state.throwable.message.toString()
                    )
                }
            }

            FailureState.InvalidToken -> mutableUiState.update { it.copy(requesting = false) }
        }
    }

    fun requestCoinAuditDivinerPermission(detail: DivinerPermissionApplyDetail) =
        viewModelScope.launch {
            // Resetting the index to -1 and clearing the old error means the observer only sees
            // the outcome of this request.
            mutableUiState.update { it.copy(requesting = true, requestSuccessIndex = -1, requestErrorMessage = null) }

            delay(500)
            repository.requestCoinAuditDivinerPermission(detail).asDataState()
                .onEach{ state ->
                    when (state) {
                        is DataState.Failure -> handleFailureState(state.state)
                        is DataState.None, DataState.Loading -> Unit
                        is DataState.Success -> {
                            // indexOf matches by equals. If the entry is no longer in the list,
                            // index is -1, the list is left unchanged, and requestSuccessIndex
                            // stays at its reset value of -1.
                            val index = details.indexOf(detail)
                            if (index >= 0) details[index] =
                                detail.copy(state = DivinerPermissionApplyState.AUDITING)
                            mutableUiState.update {
                                it.copy(
                                    requesting = false,
                                    requestSuccessIndex = index,
                                )
                            }
                        }
                    }
                }.collect()
        }
}
