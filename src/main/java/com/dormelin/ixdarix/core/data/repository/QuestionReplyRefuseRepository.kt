package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Handles refusing question replies. Most results are untyped, so callers must cast them.
 */
interface QuestionReplyRefuseRepository {
    fun getRefuseReasons(): Flow<DataState<List<*>>>

    fun observeRefuseReasons(): Flow<List<*>?>

    fun submitRefuse(answerId: String, refuseReason: String, remark: String): Flow<DataState<Unit>>

    fun getRefuseDetail(questionId: String): Flow<DataState<*>>

    fun getReplyRefuse(questionId: String, replyId: String): Flow<DataState<*>>

    fun refuseReply(questionId: String, answerId: String, refuseId: String): Flow<DataState<Unit>>
}
