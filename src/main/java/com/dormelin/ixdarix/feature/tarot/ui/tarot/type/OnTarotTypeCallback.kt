/*
 * Declares the callbacks a tarot type screen reports, each receiving its TarotTypeViewModel:
 * shuffle, a chosen card (which may be null), a ready spread, reset, finish and a tossed coin.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import com.ixdarix.lib.tarot.view.tarot.Coin
import com.dormelin.ixdarix.core.model.tarot.TarotCard

interface OnTarotTypeCallback {
    fun onShuffle(viewModel: TarotTypeViewModel)

    fun onCardSelected(
        viewModel: TarotTypeViewModel,
        selectedCard: TarotCard?,
    )

    fun onSpreadReady(viewModel: TarotTypeViewModel)

    fun onReset(viewModel: TarotTypeViewModel)

    fun onFinish(viewModel: TarotTypeViewModel)

    fun onCoinTossed(
        viewModel: TarotTypeViewModel,
        coin: Coin,
    )
}
