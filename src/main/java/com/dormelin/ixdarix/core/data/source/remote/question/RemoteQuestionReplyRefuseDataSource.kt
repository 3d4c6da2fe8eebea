/*
 * Fetches refusal reasons and submits refusals for questions, answers and supplements. Each method
 * wraps a single API call in networkFlow, reads auth headers from AuthProvider inside that block,
 * and sends form fields keyed qid, aid, sid and rid. Reason lists and supplement refusals use
 * QuestionApi, while question and answer refusals both go through refuseMessage on NewQuestionApi.
 */
package com.dormelin.ixdarix.core.data.source.remote.question

import com.dormelin.ixdarix.core.data.api.NewQuestionApi
import com.dormelin.ixdarix.core.data.api.QuestionApi
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseItem
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseResult
import com.dormelin.ixdarix.core.network.formBody
import com.dormelin.ixdarix.core.network.networkFlow
import kotlinx.coroutines.flow.Flow

class RemoteQuestionReplyRefuseDataSource(
    private val authProvider: AuthProvider,
    private val questionApi: QuestionApi,
    private val newQuestionApi: NewQuestionApi
) {
    /**
     * Reasons offered when refusing a question or an answer.
     */
    fun getRefuseItems(): Flow<Response<List<RefuseItem>>> = networkFlow {
        questionApi.getRefuseMessageList(headers = authProvider.getAuthParams())
    }

    /**
     * A separate list of reasons, used when refusing a supplement.
     */
    fun getSupplementRefuseItems(): Flow<Response<List<RefuseItem>>> = networkFlow {
        questionApi.getRefuseSupplementList(headers = authProvider.getAuthParams())
    }

    /**
     * Despite the submit-style endpoint name, this sends only the question id and returns the list
     * of RefuseResult for that question.
     */
    fun getRefuseResults(questionId: String): Flow<Response<List<RefuseResult>>> =
        networkFlow {
            questionApi.submitRefuseFeedback(
                headers = authProvider.getAuthParams(),
                body = formBody {
                    add("qid", questionId)
                }
            )
        }

    /**
     * Reuses refuseAnswer with an empty answer id, so the same refuseMessage request is sent with
     * aid left blank.
     */
    fun refuseQuestion(questionId: String, refuseItemId: String): Flow<Response<None>> =
        refuseAnswer(questionId, "", refuseItemId)

    fun refuseAnswer(
        questionId: String,
        answerId: String,
        refuseItemId: String
    ): Flow<Response<None>> = networkFlow {
        newQuestionApi.refuseMessage(
            headers = authProvider.getAuthParams(),
            requestBody = formBody {
                add("qid", questionId)
                // Empty when the call comes from refuseQuestion.
                add("aid", answerId)
                add("rid", refuseItemId)
            }
        )
    }

    /**
     * Uses a different endpoint from refuseAnswer, and sends the supplement id under sid in place
     * of aid.
     */
    fun refuseSupplement(
        questionId: String,
        supplementId: String,
        refuseItemId: String
    ): Flow<Response<None>> = networkFlow {
        questionApi.submitRefuseSupplement(
            headers = authProvider.getAuthParams(),
            body = formBody {
                add("qid", questionId)
                add("sid", supplementId)
                add("rid", refuseItemId)
            }
        )
    }
}
