/*
 * Declares one suspend Retrofit POST that sends a caller-built body to the message refuse route,
 * together with the given headers.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NewQuestionApi {

    /**
     * 拒答
     */
    @POST("api/message/refuse")
    suspend fun refuseMessage(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Response<None>
}
