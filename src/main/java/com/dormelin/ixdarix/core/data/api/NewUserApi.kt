/*
 * Declares one header-only Retrofit POST that fetches the unread customer service message count
 * for the caller identified by those headers.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.user.UnreadCustomerServiceMsgCount
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NewUserApi {

    @POST("api/user/unreadKefuMsgCount")
    suspend fun getUnreadCustomerServiceMsgCount(
        @HeaderMap headers: Map<String, String>
    ): Response<UnreadCustomerServiceMsgCount>
}
