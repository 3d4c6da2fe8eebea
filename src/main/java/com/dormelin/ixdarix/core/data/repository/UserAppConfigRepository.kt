/*
 * Keeps three account-specific display settings as read-only StateFlows: whether the withdrawal
 * button shows, its text, and whether the wallet-migration button shows. prepareUserConfig loads
 * the stored values when the account id differs from the one last loaded, then enqueues remote
 * work for the display state. Callbacks registered at construction write each remote result into
 * its flow and save it under the current user id. A display-state result always triggers
 * migration-state work, and may also trigger text work. All coroutines run in MainScope.
 */
package com.dormelin.ixdarix.core.data.repository

import androidx.work.WorkManager
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.user.appconfig.LocalUserAppConfigDataSource
import com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigWorker
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Singleton
class UserAppConfigRepository @Inject constructor(
    private val accountProvider: AccountProvider,
    private val workManager: WorkManager,
    private val localUserConfigDataSource: LocalUserAppConfigDataSource,
) {
    private val scope = MainScope()

    /**
     * Holds the user id whose config was last loaded; isAddressChanged compares the current id
     * against it.
     */
    private var withdrawalAddressCache = AtomicReference("")

    private val withdrawalButtonDisplayFlow = MutableStateFlow(false)
    val withdrawalButtonDisplayState = withdrawalButtonDisplayFlow.asStateFlow()

    private val withdrawalButtonTextFlow = MutableStateFlow("")
    val withdrawalButtonTextState = withdrawalButtonTextFlow.asStateFlow()

    private val walletMigrationButtonDisplayFlow = MutableStateFlow(false)
    val walletMigrationButtonDisplayState = walletMigrationButtonDisplayFlow.asStateFlow()

    private fun isAddressChanged(): Boolean {
        return withdrawalAddressCache.get() != accountProvider.getUserId()
    }

    private fun updateCachedAddress() {
        withdrawalAddressCache.set(accountProvider.getUserId())
    }

    /**
     * Returns the launched Job, so a caller can wait until the stored values are published.
     */
    fun prepareUserConfig(): Job = scope.launch {
        // Only reload when the account differs from the one last loaded
        if (!isAddressChanged()) return@launch
        // The cache is updated before the load starts, so a second call for the same account while
        // this one runs returns early.
        updateCachedAddress()
        localUserConfigDataSource.getUserAppConfig(accountProvider.getUserId()).run {
            withdrawalButtonDisplayFlow.value = isWithdrawalButtonDisplay
            withdrawalButtonTextFlow.value = withdrawalButtonText
            walletMigrationButtonDisplayFlow.value = isWithdrawalWalletMigrationButtonDisplay
        }

        RemoteUserAppConfigWorker.enqueueWithdrawalButtonDisplayStateWork(workManager)
    }

    init {
        scope.launch {
            RemoteUserAppConfigWorker.registerWithdrawalButtonDisplayStateCallback(workManager) {
                withdrawalButtonDisplayFlow.value = it
                localUserConfigDataSource.saveWithdrawalButtonDisplay(accountProvider.getUserId(), it)
                // Both branches enqueue migration-state work; only a true result may also request
                // the button text.
                if (!it) {
                    RemoteUserAppConfigWorker.enqueueWithdrawalWalletMigrationButtonDisplayStateWork(workManager)
                } else {
                    // first() on a StateFlow returns its current value at once.
                    val withdrawButtonText = withdrawalButtonTextState.first()
                    // Text work runs only while the text still equals the flow's initial value.
                    if (withdrawButtonText == "") {
                        RemoteUserAppConfigWorker.enqueueWithdrawalButtonTextWork(workManager)
                    }
                    RemoteUserAppConfigWorker.enqueueWithdrawalWalletMigrationButtonDisplayStateWork(workManager)
                }
            }
        }
        scope.launch {
            RemoteUserAppConfigWorker.registerWithdrawalTextCallback(workManager) {
                withdrawalButtonTextFlow.value = it
                localUserConfigDataSource.saveWithdrawalButtonText(accountProvider.getUserId(), it)
            }
        }
        scope.launch {
            RemoteUserAppConfigWorker.registerWithdrawalWalletMigrationButtonDisplayStateCallback(workManager) {
                walletMigrationButtonDisplayFlow.value = it
                localUserConfigDataSource.saveWithdrawalWalletMigrationButtonDisplay(accountProvider.getUserId(), it)
            }
        }
    }
}
