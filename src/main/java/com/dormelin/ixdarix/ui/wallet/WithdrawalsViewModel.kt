/*
 * Supplies the withdrawals screen with its button title and the WeChat migration button
 * visibility, both read from user app config flows, and relays wallet flow states to a callback
 * supplied by the caller.
 */
package com.dormelin.ixdarix.ui.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository
import com.dormelin.ixdarix.core.data.repository.WalletRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class WithdrawalsViewModel @Inject constructor(
    private val userAppConfigRepository: UserAppConfigRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {

    val title =
        userAppConfigRepository.withdrawalButtonTextState.asLiveData()

    val wechatMigrationVisible =
        userAppConfigRepository.walletMigrationButtonDisplayState.asLiveData()

    fun migrateWechatWallet(
        callback: (state: DataState<None>) -> Unit
    ): Job = viewModelScope.launch {
        // Calls back once per emitted DataState for as long as the flow runs; the returned Job
        // lets the caller cancel collection, which also stops when the ViewModel is cleared.
        walletRepository.walletFlow.collect {
            callback(it)
        }
    }
}
