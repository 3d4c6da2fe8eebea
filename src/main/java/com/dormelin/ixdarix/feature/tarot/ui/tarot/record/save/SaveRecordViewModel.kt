/*
 * Saves a tarot reading by first capturing an image through the caller's callback and then
 * uploading it with the reading's details through the question use case. Progress is reported in
 * one state flow. saveTarotRecord is the only public method. It runs on the IO dispatcher in
 * viewModelScope, so the work ends with the view model, and the returned Job also lets the caller
 * cancel it. The state moves from screenshotting to loading to either success or an error message,
 * and updateFailureState turns failure results into that message.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.domain.usecase.AskQuestionUseCase
import com.dormelin.ixdarix.core.model.question.QuestionCategory
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.asNetworkFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SaveRecordViewModel @Inject constructor(
    private val askQuestionUseCase: AskQuestionUseCase
) : ViewModel() {
    /**
     * This is the single source of UI state, and every change goes through update, so copies made
     * from the IO coroutine are applied atomically.
     */
    private val mutableUiState = MutableStateFlow(
        SaveRecordUiState()
    )
    /**
     * Exposed read-only so that only this view model changes the state.
     */
    val uiState: StateFlow<SaveRecordUiState> = mutableUiState

    /**
     * Only Error and Exception write a message and clear isLoading; BalanceInsufficient and
     * InvalidToken leave the state unchanged.
     */
    private fun updateFailureState(failureState: FailureState) {
        when (failureState) {
            FailureState.BalanceInsufficient -> {}

            is FailureState.Error -> {
                // The code is bracketed before the message, so code 500 with message "x" becomes
                // "[500]x".
                mutableUiState.update { state ->
                    state.copy(
                        isLoading = false,
                        errorMessage = "[${failureState.code}]${failureState.message}"
                    )
                }
            }

            is FailureState.Exception -> {
                // A throwable with no message yields the text "null" through the string template.
                mutableUiState.update { state ->
                    state.copy(
                        isLoading = false,
                        errorMessage = "${failureState.throwable.message}"
                    )
                }
            }

            FailureState.InvalidToken -> {}
        }
    }

    fun saveTarotRecord(
        context: Context,
        tarotType: TarotType,
        spread: TarotSpread?,
        count: Int,
        isSecret: Boolean,
        onSaveRecordCallback: OnSaveRecordCallback,
        recordContent: String
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // The screenshotting flag is raised before the callback runs and is lowered on both
            // paths below.
            mutableUiState.update { state ->
                state.copy(
                    needLoad = false,
                    isScreenshotting = true
                )
            }

            // The callback gets the context and returns the image file, or null when it produced
            // none.
            val imageFile = onSaveRecordCallback.saveRecord(context)

            // With no image the upload is skipped, the error text comes from the feature's string
            // resources, and isLoading is never raised.
            if (imageFile == null) {
                mutableUiState.update { state ->
                    state.copy(
                        isScreenshotting = false,
                        errorMessage = context.getString(com.dormelin.ixdarix.feature.tarot.R.string.save_record_failed)
                    )
                }
                return@launch
            }

            // Loading starts only once an image exists.
            mutableUiState.update { state ->
                state.copy(
                    isLoading = true,
                    isScreenshotting = false
                )
            }

            val category = when (tarotType) {
                TarotType.TAROT -> QuestionCategory.TAROT
                TarotType.LENORMAND -> QuestionCategory.LENORMAND
                TarotType.ORACLE -> throw NotImplementedError()
            }

            // A null spread passes an empty name and id.
            askQuestionUseCase.saveTarotRecord(
                category,
                spread?.name ?: "",
                recordContent,
                count,
                isSecret,
                imageFile,
                spread?.id ?: ""
            )
                .asNetworkFlow()
                .onEach {
                    // Loading and None change nothing. The final collect() drives the flow,
                    // keeping the coroutine alive until the flow completes.
                    when (it) {
                        is DataState.Failure -> {
                            updateFailureState(it.state)
                        }

                        DataState.Loading -> {}
                        DataState.None -> {}
                        is DataState.Success -> {
                            mutableUiState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    isSuccess = true
                                )
                            }
                        }
                    }
                }.collect()
        }
    }
}
