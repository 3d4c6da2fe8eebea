/*
 * Implements QuestionReplyRefuseRepository by passing each call's arguments unchanged to a
 * RemoteQuestionReplyRefuseDataSource and returning its result as is.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import com.dormelin.ixdarix.core.data.repository.QuestionReplyRefuseRepository
import com.dormelin.ixdarix.core.data.source.remote.question.RemoteQuestionReplyRefuseDataSource

class RemoteQuestionReplyRefuseRepository(
    @JvmField val dataSource: RemoteQuestionReplyRefuseDataSource,
) : QuestionReplyRefuseRepository {

    override fun observeRefuseReasons() =
        dataSource.getRefuseItems()

    /**
     * Reads the supplement refuse items, a different source call from the one observeRefuseReasons
     * uses.
     */
    override fun getRefuseReasons() =
        dataSource.getSupplementRefuseItems()

    /**
     * Calls refuseQuestion, so the whole question is refused with the given reason item.
     */
    override fun getReplyRefuse(
        questionId: String,
        refuseItemId: String,
    ) = dataSource.refuseQuestion(questionId, refuseItemId)

    override fun refuseReply(
        questionId: String,
        answerId: String,
        refuseItemId: String,
    ) = dataSource.refuseAnswer(questionId, answerId, refuseItemId)

    /**
     * Refuses a supplement: supplementId takes the place that answerId has in refuseReply.
     */
    override fun submitRefuse(
        questionId: String,
        supplementId: String,
        refuseItemId: String,
    ) = dataSource.refuseSupplement(questionId, supplementId, refuseItemId)

    override fun getRefuseDetail(questionId: String) =
        dataSource.getRefuseResults(questionId)
}
