/*
 * Sealed rows for the Lenormand spread list, each carrying its view type: 0 for titles and 1 for
 * spreads.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand

import com.dormelin.ixdarix.core.model.tarot.TarotSpread

sealed class LenormandSpreadItem(val type: Int) {
    data class Title(
        val title: String,
        val hasDivider: Boolean,
    ) : LenormandSpreadItem(0)

    data class Spread(val spread: TarotSpread) : LenormandSpreadItem(1)

    companion object
}
