/*
 * Callback through which a caller receives the tarot spread details that were selected.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons

import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails

interface OnFourSeasonsAvailableStateListener {
    fun onSpreadDetailsSelected(spreadDetails: TarotSpreadDetails)
}
