/*
 * Declares one Retrofit POST that fetches the channel audit state; it sends no body, so all of its
 * input goes in the headers.
 */
package com.dormelin.ixdarix.core.data.api

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.channel.RemoteChannelAuditState
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ChannelApi {

    @POST("index.php?s=index/switchcontrol/audit")
    suspend fun getChannelAuditState(
        @HeaderMap headers: Map<String, String>
    ): Response<RemoteChannelAuditState>
}
