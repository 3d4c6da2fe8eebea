/*
 * Receives taps on a spread row, and the adapter sets it on each item binding.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread

import com.dormelin.ixdarix.core.model.tarot.TarotSpread

internal interface SpreadListItemActionsHandler {
    fun onSpreadSelected(spread: TarotSpread)
}
