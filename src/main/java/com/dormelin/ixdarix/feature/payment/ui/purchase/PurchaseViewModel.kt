/*
 * Holds a purchase's state as a StateFlow that starts at None. purchase runs the subclass's
 * requestPurchase flow in viewModelScope, passes it through catchNetworkErrors, emits Loading
 * first through onStart, and publishes each state it emits.
 */
package com.dormelin.ixdarix.feature.payment.ui.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.network.catchNetworkErrors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

abstract class PurchaseViewModel<Item, Result> : ViewModel() {
    private val mutableState = MutableStateFlow<DataState<Result?>>(DataState.None)
    val state: StateFlow<DataState<Result?>> = mutableState

    abstract suspend fun requestPurchase(item: Item): Flow<DataState<Result?>>

    /**
     * Each call launches another collection without cancelling earlier ones, so the dialog relies
     * on reacting only to None to avoid repeats.
     */
    fun purchase(item: Item) {
        viewModelScope.launch {
            requestPurchase(item)
                .catchNetworkErrors()
                .onStart { emit(DataState.Loading) }
                .onEach { mutableState.emit(it) }
                .collect()
        }
    }
}
