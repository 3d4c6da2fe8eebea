/*
 * Contract the adapter uses to report which theme card was tapped.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard

import com.dormelin.ixdarix.core.model.tarot.TarotThemeCard

internal fun interface ThemeCardListItemActionsHandler {
    fun onThemeCardClick(themeCard: TarotThemeCard)
}
