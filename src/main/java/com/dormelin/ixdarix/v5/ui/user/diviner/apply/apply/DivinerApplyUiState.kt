package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

/**
 * Rendered by the fragment, where applying takes precedence over success and success over
 * errorMessage.
 */
data class DivinerApplyUiState(
    val applying: Boolean = false,
    val success: Boolean = false,
    val errorMessage: String? = null
)
