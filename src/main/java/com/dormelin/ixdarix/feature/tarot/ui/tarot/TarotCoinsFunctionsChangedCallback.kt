/*
 * Turns list notifications from an observable list of coin-function items into one
 * onChanged(sender) call. Inserts and removals forward the whole list, while in-place changes and
 * moves are ignored, so subclasses rebuild from the full list.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList

/**
 * 金币功能列表变化监听器，插入与删除后统一回调 onChanged。
 */
internal abstract class TarotCoinsFunctionsChangedCallback : ObservableList.OnListChangedCallback<ObservableArrayList<CoinsFunctionItemUiState>>() {

    /**
     * Replacing an element with set reports a range change, which never reaches onChanged.
     */
    override fun onItemRangeChanged(
        sender: ObservableArrayList<CoinsFunctionItemUiState>,
        positionStart: Int,
        itemCount: Int
    ) = Unit

    override fun onItemRangeInserted(
        sender: ObservableArrayList<CoinsFunctionItemUiState>,
        positionStart: Int,
        itemCount: Int
    ) {
        onChanged(sender)
    }

    override fun onItemRangeMoved(
        sender: ObservableArrayList<CoinsFunctionItemUiState>,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) = Unit

    override fun onItemRangeRemoved(
        sender: ObservableArrayList<CoinsFunctionItemUiState>,
        positionStart: Int,
        itemCount: Int
    ) {
        onChanged(sender)
    }
}
