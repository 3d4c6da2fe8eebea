/*
 * Defaults mean idle: no request running, no success row (-1) and no error.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit

data class CoinAuditUiState(
    val requesting: Boolean = false,
    val requestSuccessIndex: Int = -1,
    val requestErrorMessage: String? = null
)
