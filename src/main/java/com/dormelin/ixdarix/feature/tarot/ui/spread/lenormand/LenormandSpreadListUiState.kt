/*
 * UI state for the Lenormand spread list: load trigger, progress, rows and error.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand

data class LenormandSpreadListUiState(
    val needLoad: Boolean = false,
    val isLoading: Boolean = false,
    val spreads: List<LenormandSpreadItem>? = null,
    val errorMessage: String? = null
)
