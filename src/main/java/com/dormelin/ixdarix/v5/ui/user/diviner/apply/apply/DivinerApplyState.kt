package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply

/**
 * The fragment emits this with auditing true after a successful application.
 */
data class DivinerApplyState(
    val auditing: Boolean
)
