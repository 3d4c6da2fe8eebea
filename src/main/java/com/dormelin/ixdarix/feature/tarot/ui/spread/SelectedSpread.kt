/*
 * Carries one spread choice, with its tarot type and an optional theme card, through
 * SelectSpreadHelper's selection flow.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread

import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCard
import com.dormelin.ixdarix.core.model.tarot.TarotType

data class SelectedSpread(
    val tarotType: TarotType,
    val spread: TarotSpreadDetails,
    val themeCard: TarotThemeCard?,
)
