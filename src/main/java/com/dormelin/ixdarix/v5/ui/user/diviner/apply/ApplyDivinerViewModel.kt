/*
 * Holds the diviner-application screen state and fills it from two UserRepository streams. Each
 * load method launches a coroutine in viewModelScope that marks the state as loading, waits
 * briefly, then combines the apply-rules text with either the permission list or the apply-state
 * list. Results are packed into a two-slot array that the collector unpacks into the state, while
 * failures pass through handleFailure. Both loads write the same rules text and loading flag, so
 * the last emission decides them.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.repository.UserRepository
import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ApplyDivinerViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Starts with needLoad set and nothing loaded; each load method clears needLoad before it
     * fetches.
     */
    private val _uiState: MutableStateFlow<ApplyDivinerUiState> = MutableStateFlow(
        ApplyDivinerUiState(needLoad = true)
    )
    val uiState: StateFlow<ApplyDivinerUiState> = _uiState.asStateFlow()

    /**
     * Error and Exception stop loading and set errorMessage, while BalanceInsufficient and
     * InvalidToken change nothing, so loading stays true after them.
     */
    private fun handleFailure(state: FailureState) {
        when (state) {
            FailureState.BalanceInsufficient -> Unit

            is FailureState.Error -> {
                // For example, code 404 with message Not found gives [404]Not found.
                _uiState.update { it.copy(loading = false, errorMessage = "[${state.code}]${state.message}") }
            }

            is FailureState.Exception -> {
                // A throwable with no message yields the text null, because toString is called on
                // the nullable message.
                _uiState.update { it.copy(loading = false, errorMessage = state.throwable.message.toString()) }
            }

            FailureState.InvalidToken -> Unit
        }
    }


    /**
     * Returns the launched Job so the caller can cancel or await it; the coroutine runs until both
     * source flows complete or viewModelScope is cancelled.
     */
    fun loadDivinerApplyPermissionList(): Job {
        return viewModelScope.launch {
            // loading turns true before the pause, so observers see it through the 200 ms delay
            // and the fetch.
            _uiState.update { it.copy(needLoad = false, loading = true) }
            delay(200)
            // combine emits only after both sources have produced a value, then again whenever
            // either emits, pairing it with the other's latest value.
            combine(
                userRepository.getUserDivinerApplyRulesText(),
                userRepository.getDivinerPermissionList().asDataState()
            ) { permissionApplyRules, permissionApplyDetails ->
                if (permissionApplyRules is DataState.Success) {
                    if (permissionApplyDetails is DataState.Success) {
                        // Slot 0 holds the rules text, empty when null, and slot 1 the list, empty
                        // when null; the Success branch below reads them back by these positions.
                        return@combine DataState.Success(
                            arrayOf(
                                permissionApplyRules.data ?: "",
                                permissionApplyDetails.data ?: emptyList<DivinerPermission>()
                            )
                        )
                    } else {
                        return@combine DataState.Failure((permissionApplyDetails as DataState.Failure).state)
                    }
                } else {
                    // Rules are checked before the list, so when both sources fail, the rules
                    // failure is the one reported.
                    return@combine DataState.Failure((permissionApplyRules as DataState.Failure).state)
                }
            }.onEach {
                when (it) {
                    DataState.Loading -> Unit
                    is DataState.Failure -> handleFailure(it.state)

                    DataState.None -> Unit
                    is DataState.Success<Array<Any>> -> {
                        _uiState.update { state ->
                            val data = it.data!!
                            // One update sets both fields and clears loading, so observers never
                            // see the text without the list.
                            state.copy(
                                loading = false,
                                divinerApplyRulesText = data[0] as String,
                                divinerPermissions = data[1] as List<DivinerPermission>
                            )
                        }
                    }
                }
            }.collect()
        }
    }

    /**
     * Same flow as the permission load, but the second source is the apply-state list and fills
     * divinerPermissionApplyDetails.
     */
    fun loadDivinerApplyCoinsList(): Job {
        // Mirrors the permission load step for step, so running both at once leaves the rules text
        // and loading flag to whichever emits last.
        return viewModelScope.launch {
            _uiState.update { it.copy(needLoad = false, loading = true) }
            delay(200)
            combine(
                userRepository.getUserDivinerApplyRulesText(),
                userRepository.getDivinerPermissionApplyStateList().asDataState()
            ) { applyRules, coinList ->
                if (applyRules is DataState.Success) {
                    if (coinList is DataState.Success) {
                        return@combine DataState.Success(
                            arrayOf(
                                applyRules.data ?: "",
                                coinList.data ?: emptyList<DivinerPermissionApplyDetail>()
                            )
                        )
                    } else {
                        return@combine DataState.Failure((coinList as DataState.Failure).state)
                    }
                } else {
                    return@combine DataState.Failure((applyRules as DataState.Failure).state)
                }
            }.onEach {
                when (it) {
                    DataState.Loading -> Unit
                    is DataState.Failure -> handleFailure(it.state)

                    DataState.None -> Unit
                    is DataState.Success<Array<Any>> -> {
                        _uiState.update { state ->
                            val data = it.data!!
                            // Leaves divinerPermissions untouched, so a list loaded earlier by the
                            // other method stays in the state.
                            state.copy(
                                loading = false,
                                divinerApplyRulesText = data[0] as String,
                                divinerPermissionApplyDetails = data[1] as List<DivinerPermissionApplyDetail>
                            )
                        }
                    }
                }
            }.collect()
        }
    }
}
