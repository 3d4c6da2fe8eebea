/*
 * Asks the server to move the user's WeChat wallet balance into the Alipay wallet. The request
 * carries the current auth headers and runs once per collection of the returned flow. Its result
 * becomes a DataState with no payload.
 */
package com.dormelin.ixdarix.core.data.source.remote.wallet

import com.dormelin.ixdarix.core.data.api.NewWalletApi
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.network.networkFlow
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class RemoteWalletDataSource(
    private val authProvider: AuthProvider,
    private val newWalletApi: NewWalletApi,
) {
    /** Moves the WeChat wallet balance to the Alipay wallet; one request per collection. */
    fun migrateWechatWalletToAlipayWallet(): Flow<DataState<None>> = networkFlow {
        // The headers are taken when the flow is collected, not when the flow is built.
        newWalletApi.transferWxpayToAlipay(headers = authProvider.getAuthParams())
    }.asDataState()
}
