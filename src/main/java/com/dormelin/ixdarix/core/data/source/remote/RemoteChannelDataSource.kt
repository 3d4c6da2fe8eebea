/*
 * Fetches the channel audit state through ChannelApi with the auth params as headers, converts the
 * response with toDataState, and returns it wrapped by networkFlow.
 */
package com.dormelin.ixdarix.core.data.source.remote

import com.dormelin.ixdarix.core.data.toDataState
import com.dormelin.ixdarix.core.data.api.ChannelApi
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.network.networkFlow
import javax.inject.Inject

class RemoteChannelDataSource @Inject constructor(
    private val channelApi: ChannelApi,
    private val authProvider: AuthProvider
) {

    fun getAuditState() = networkFlow {
        channelApi.getChannelAuditState(
            headers = authProvider.getAuthParams()
        ).toDataState()
    }
}
