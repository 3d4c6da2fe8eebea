/*
 * Describes one snapshot of the spread details screen: pending load, progress, loaded spread,
 * error text.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details

import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails

data class SpreadDetailsUiState(
    val needLoad: Boolean,
    val isLoading: Boolean = false,
    val spreadDetails: TarotSpreadDetails? = null,
    val errorMessage: String? = null
)
