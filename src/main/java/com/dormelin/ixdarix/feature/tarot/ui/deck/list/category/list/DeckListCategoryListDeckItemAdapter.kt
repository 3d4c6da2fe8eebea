/*
 * Binds each deck into the category and search grids. It reuses coverUrl from the deck list so
 * that covers match the pager. The info button is registered as a child click target, so taps
 * reach the adapter's child-click listener along with the row position.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.coverUrl

/**
 * The deck grid of the category list and of the search: cover, name, a mark on the deck in use
 * ([defaultDeckId]) and an info button (a child click).
 */
internal class DeckListCategoryListDeckItemAdapter(
    private val context: Fragment,
    private val imageLoader: ImageLoader,
    private val defaultDeckId: String,
) : BaseQuickAdapter<TarotDeckWithoutCards, BaseViewHolder>(R.layout.feature_tarot_ui_tarot_deck_list_category_list_deck_item) {

    override fun convert(helper: BaseViewHolder, item: TarotDeckWithoutCards) {
        // BaseViewHolder.setGone shows the view when its second argument is true, so only the row
        // whose id equals defaultDeckId shows the indicator; if no deck matches, no row is marked.
        helper.setText(R.id.deck_name, item.chineseName)
            .setGone(R.id.current_deck_indicator, item.id == defaultDeckId)
            .addOnClickListener(R.id.info_button)
        imageLoader.loadInto(context, coverUrl(item), helper.getView(R.id.cover))
    }
}
