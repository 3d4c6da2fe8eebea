/*
 * Binds each coin-function item's title and price strings into one inflated row layout through the
 * BaseQuickAdapter convert hook.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dormelin.ixdarix.feature.tarot.R

/**
 * 金币功能列表适配器。
 */
internal class CoinsFunctionItemAdapter :
    BaseQuickAdapter<CoinsFunctionItemUiState, BaseViewHolder>(R.layout.feature_tarot_ui_tarot_types_activity_menu_coins_function_item) {

    public override fun convert(vh: BaseViewHolder, item: CoinsFunctionItemUiState?) {
        // A null item leaves the row's views as they were.
        val uiModel = item ?: return
        vh.setText(R.id.z, uiModel.title)
            .setText(R.id.H, uiModel.price)
    }
}
