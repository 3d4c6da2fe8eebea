/*
 * Every call returns a Flow of Response; the three refusal calls carry a refuse item id alongside
 * the question id and yield None, while the reason and detail calls yield lists.
 */
package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseItem
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseResult
import kotlinx.coroutines.flow.Flow

/**
 * Refusing questions, answers and supplements, and the reasons to choose from.
 */
interface QuestionReplyRefuseRepository {
    /**
     * Same return type as getRefuseReasons; the two differ only in name here.
     */
    fun observeRefuseReasons(): Flow<Response<List<RefuseItem>>>
    fun getRefuseReasons(): Flow<Response<List<RefuseItem>>>
    fun getReplyRefuse(questionId: String, refuseItemId: String): Flow<Response<None>>
    fun refuseReply(questionId: String, answerId: String, refuseItemId: String): Flow<Response<None>>
    fun submitRefuse(questionId: String, supplementId: String, refuseItemId: String): Flow<Response<None>>
    fun getRefuseDetail(questionId: String): Flow<Response<List<RefuseResult>>>
}
