/*
 * Declares suspend Retrofit calls on the index.php routes for refused answers: two header-only
 * list fetches, a feedback submit that returns a list of RefuseResult, and a supplement submit.
 * Both submits take a raw RequestBody whose encoding the caller sets.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseItem
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface QuestionApi {

    /**
     * 获取拒答补充信息
     */
    @POST("index.php?s=index/supplement/refuselist")
    suspend fun getRefuseSupplementList(@HeaderMap headers: Map<String, String>): Response<List<RefuseItem>>

    /**
     * 获取拒答消息列表
     */
    @POST("index.php?s=index/message/refuselist")
    suspend fun getRefuseMessageList(@HeaderMap headers: Map<String, String>): Response<List<RefuseItem>>

    /**
     * 提交拒答反馈信息
     */
    @POST("index.php?s=index/message/feedback")
    suspend fun submitRefuseFeedback(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<List<RefuseResult>>

    /**
     * Unlike submitRefuseFeedback, this submit returns Response<None> and not a result list.
     */
    @POST("index.php?s=index/myanswer/refusesup")
    suspend fun submitRefuseSupplement(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<None>
}
