/*
 * Binds deck covers and names into the deck list's pager rows and chooses each deck's cover URL.
 * convert registers the cover as a child click target, which reaches the adapter's child-click
 * listener, and loads the cover image through ImageLoader with the fragment passed along.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dormelin.ixdarix.core.model.tarot.TarotDeckWithoutCards
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R

/**
 * The horizontal deck pager of the deck list: one cover a page. A tap on the cover (R.id.n0)
 * asks for the deck's details. Taken from the older DeckListAdapter, which bound the same cover.
 */
internal class DeckListDeckItemAdapter(
    private val fragment: Fragment,
    private val imageLoader: ImageLoader,
) : BaseQuickAdapter<TarotDeckWithoutCards, BaseViewHolder>(R.layout.feature_tarot_ui_tarot_deck_list_fragment_deck_item) {

    override fun convert(helper: BaseViewHolder, item: TarotDeckWithoutCards) {
        helper.setText(R.id.deck_name, item.chineseName)
            .addOnClickListener(R.id.n0)
        // coverUrl is shared with the category grid, so both screens show the same cover for a
        // given deck.
        imageLoader.loadInto(fragment, coverUrl(item), helper.getView(R.id.n0))
    }
}

/**
 * The basic tarot deck without a cover falls back to the bundled default cover.
 */
internal fun coverUrl(deck: TarotDeckWithoutCards): String =
    if (deck.tarotType == TarotType.TAROT && deck.id == "1" && deck.coverImageUrl.isEmpty()) {
        "file:///android_asset/tarot/cover/tarot/default.png"
    } else {
        // Every other deck keeps its own URL as given, even an empty one. For example, deck 1 of a
        // non-TAROT type, or a TAROT deck 1 that has a cover URL, lands here.
        deck.coverImageUrl
    }
