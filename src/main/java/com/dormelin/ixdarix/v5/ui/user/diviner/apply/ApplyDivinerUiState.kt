/*
 * Holds the state of the diviner-application screen as an immutable value. The defaults give an
 * idle state with empty rules text, null lists and no error.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply

import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail

data class ApplyDivinerUiState(
    val needLoad: Boolean = false,
    val loading: Boolean = false,
    val divinerApplyRulesText: String = "",
    val divinerPermissions: List<DivinerPermission>? = null,
    val divinerPermissionApplyDetails: List<DivinerPermissionApplyDetail>? = null,
    val errorMessage: String? = null,
)
