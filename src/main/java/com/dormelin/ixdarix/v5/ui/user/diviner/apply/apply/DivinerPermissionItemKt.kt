/*
 * Turns a checkbox row back into a domain permission for the repository, dropping its checkbox
 * state.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

import com.dormelin.ixdarix.core.model.user.DivinerPermission

fun DivinerPermissionItem.toDivinerPermission(): DivinerPermission {
    return DivinerPermission(
        id = id,
        name = name,
        state = state
    )
}
