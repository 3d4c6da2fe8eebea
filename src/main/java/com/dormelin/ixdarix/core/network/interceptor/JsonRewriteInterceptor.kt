/*
 * OkHttp interceptor that rewrites each response body so that an empty "data" object or array
 * reaches the parser as null.
 */
package com.dormelin.ixdarix.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class JsonRewriteInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val responseBody = response.body ?: return response
        val contentType = responseBody.contentType()

        // string() reads and closes the original body, so a new one must be built. Matching is on
        // exact text: {"data":[]} becomes {"data":null}, but "data": [] with a space is left
        // unchanged.
        val modifiedBodyString = responseBody.string()
            .replace("\"data\":{}", "\"data\":null")
            .replace("\"data\":[]", "\"data\":null")

        val newResponseBody = modifiedBodyString.toResponseBody(
            contentType = contentType,
        )

        return response.newBuilder()
            .body(newResponseBody)
            .build()
    }
}
