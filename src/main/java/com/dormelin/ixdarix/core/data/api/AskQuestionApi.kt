/*
 * Declares one suspend Retrofit POST that sends a caller-built request body, along with the given
 * headers, to the record-save route.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AskQuestionApi {

    @POST("index.php?s=index/record/save")
    suspend fun saveRecord(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Response<None>
}
