/*
 * Drives a refusal screen with Mavericks. The state passed to the constructor holds a question id,
 * an optional answer id and a RefuseType. That type picks which repository flow loads the refuse
 * items and which repository call submits the chosen one. Loaded items go into refuseDataItems,
 * and submission results go into refuseState as Success or Fail.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import com.dormelin.ixdarix.core.data.repository.QuestionReplyRefuseRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RefuseViewModel @AssistedInject constructor(
    @Assisted val uiState: RefuseUiState,
    private val refuseRepository: QuestionReplyRefuseRepository
) : MavericksViewModel<RefuseUiState>(uiState) {

    /**
     * Each repository result is unwrapped with resultOrThrowError, so an error becomes an
     * exception for the caller's catch, and a null payload becomes an empty list.
     */
    private fun loadRefuseAnswerDataItemsFlow(): Flow<List<RefuseDataItem>> =
        refuseRepository.observeRefuseReasons().map { it.resultOrThrowError()?.map { it.toRefuseDataItem() }.orEmpty() }

    private fun loadRefuseSupplementDataItemsFlow(): Flow<List<RefuseDataItem>> =
        refuseRepository.getRefuseReasons().map { it.resultOrThrowError()?.map { it.toRefuseDataItem() }.orEmpty() }

    /**
     * questionId comes from the constructor's initial state, not from any later setState update.
     */
    private fun loadViewRefuseDataItemsFlow(): Flow<List<RefuseDataItem>> =
        refuseRepository.getRefuseDetail(uiState.questionId).map { it.resultOrThrowError()?.map { it.toRefuseReasonItem() }.orEmpty() }

    fun loadRefuseDataItems() {
        // Loading is set before the coroutine starts, so the UI shows progress during the 100 ms
        // delay and the fetch.
        setState { copy(refuseDataItems = Loading()) }
        viewModelScope.launch {
            delay(100)

            // REFUSE_REQUEST reuses the same reason list as REFUSE_ANSWER.
            when (uiState.refuseType) {
                RefuseType.REFUSE_ANSWER -> loadRefuseAnswerDataItemsFlow()
                RefuseType.REFUSE_SUPPLEMENT -> loadRefuseSupplementDataItemsFlow()
                RefuseType.VIEW_REFUSE -> loadViewRefuseDataItemsFlow()
                RefuseType.REFUSE_REQUEST -> loadRefuseAnswerDataItemsFlow()
            }
                .catch { throwable ->
                    setState { copy(refuseDataItems = Fail(throwable)) }
                }
                .collect {
                    // Every emission replaces the whole list, so an observed flow can refresh the
                    // items more than once.
                    setState { copy(refuseDataItems = Success(it)) }
                }
        }
    }

    /**
     * Returns the launched Job so the caller can wait for or cancel the submission.
     */
    fun refuse(refuseItemId: String): Job =
        viewModelScope.launch {
            when (uiState.refuseType) {
                RefuseType.REFUSE_ANSWER -> refuseRepository.refuseReply(
                    questionId = uiState.questionId,
                    answerId = uiState.answerId!!,
                    refuseItemId = refuseItemId
                )

                RefuseType.REFUSE_SUPPLEMENT -> refuseRepository.submitRefuse(
                    questionId = uiState.questionId,
                    supplementId = uiState.answerId!!,
                    refuseItemId = refuseItemId
                )

                RefuseType.REFUSE_REQUEST -> refuseRepository.getReplyRefuse(
                    questionId = uiState.questionId,
                    refuseItemId = refuseItemId
                )

                // null skips the safe-call chain, so viewing sends nothing and leaves refuseState
                // unchanged.
                RefuseType.VIEW_REFUSE -> null
            }?.map { it.resultOrThrowError() }
                ?.catch { throwable ->
                    setState { copy(refuseState = Fail(throwable)) }
                }
                ?.collect {
                    // Any emission that gets through resultOrThrowError counts as a successful
                    // refusal.
                    setState { copy(refuseState = Success(Unit)) }
                }
        }

    companion object : MavericksViewModelFactory<RefuseViewModel, RefuseUiState> by
        HiltMavericksViewModelFactory<RefuseViewModel, RefuseUiState>(RefuseViewModel::class.java)

    /**
     * Lets Hilt build the view model with its initial state supplied at creation time.
     */
    @AssistedFactory
    interface Factory: AssistedViewModelFactory<RefuseViewModel, RefuseUiState>
}
