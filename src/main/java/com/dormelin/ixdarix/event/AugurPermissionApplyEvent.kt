/*
 * Event payload that carries a DivinerAuthState. Being a data class, it gets value equality and a
 * copy method.
 */
package com.dormelin.ixdarix.event

import com.dormelin.ixdarix.v7.model.user.DivinerAuthState

data class AugurPermissionApplyEvent(
    val state: DivinerAuthState
)
