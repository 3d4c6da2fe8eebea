/*
 * Exposes the remote wallet-migration call as a property.
 */
package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.source.remote.wallet.RemoteWalletDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WalletRepository @Inject constructor(
    private val remoteWalletDataSource: RemoteWalletDataSource,
) {
    /**
     * A getter, so every read calls the data source again rather than reusing one result.
     */
    val walletFlow get() =
        remoteWalletDataSource.migrateWechatWalletToAlipayWallet()
}
