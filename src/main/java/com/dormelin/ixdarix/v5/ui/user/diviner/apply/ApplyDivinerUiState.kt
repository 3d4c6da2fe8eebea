package com.dormelin.ixdarix.v5.ui.user.diviner.apply

/**
 * Both permission lists stay null until data arrives, which sets them apart from a loaded but
 * empty list.
 */
data class ApplyDivinerUiState(
    val needLoad: Boolean = false,
    val loading: Boolean = false,
    val divinerApplyRulesText: String = "",
    val divinerPermissions: List<DivinerPermissionBean>? = null,
    val divinerPermissionApplyDetails: List<DivinerPermissionApplyDetailBean>? = null,
    val errorMessage: String? = null,
)
