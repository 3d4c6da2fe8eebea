/*
 * Fetches the count of unread customer-service messages. Each collection of the returned flow
 * sends one request and emits the raw Response. The auth headers come from AuthProvider and are
 * read at collection time.
 */
package com.dormelin.ixdarix.core.data.source.remote.user

import com.dormelin.ixdarix.core.data.api.NewUserApi
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.user.UnreadCustomerServiceMsgCount
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.network.networkFlow
import kotlinx.coroutines.flow.Flow

class RemoteNewUserDataSource(
    private val authProvider: AuthProvider,
    private val api: NewUserApi,
) {
    fun getUnreadCustomerServiceMsgCount(): Flow<Response<UnreadCustomerServiceMsgCount>> = networkFlow {
        api.getUnreadCustomerServiceMsgCount(headers = authProvider.getAuthParams())
    }
}
