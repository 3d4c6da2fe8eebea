/*
 * Exposes the account's cat coins and wallet as observable fields for data binding. The fields
 * start from the user flow's current value and stay updated by collecting that flow.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class SkinMainViewModel @Inject constructor(
    private val accountProvider: AccountProvider,
) : ViewModel() {
    val catCoins = ObservableField(accountProvider.getUserFlow().value.catCoins)
    val wallet = ObservableField(accountProvider.getUserFlow().value.wallet)

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            accountProvider.getUserFlow().onEach {
                catCoins.set(it.catCoins)
                wallet.set(it.wallet)
            }.collect()
        }
    }

    /**
     * Delegates to the provider; any user the provider then emits reaches the fields through the
     * collector in init.
     */
    fun refresh() {
        accountProvider.refresh()
    }
}
