package com.dormelin.ixdarix.feature.tarot.ui.spread

import androidx.annotation.DrawableRes

/**
 * A tab of the spread list: the spreads with [cardCount] cards, drawn with
 * [unselectedIconRes] or, while the tab is selected, [selectedIconRes].
 */
internal data class SpreadCardCountTab(
    val cardCount: Int,
    @DrawableRes val unselectedIconRes: Int,
    @DrawableRes val selectedIconRes: Int,
)
