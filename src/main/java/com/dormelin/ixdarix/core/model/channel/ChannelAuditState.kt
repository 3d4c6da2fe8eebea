/*
 * Serializable channel audit flag; a missing key defaults to requiring audit.
 */
package com.dormelin.ixdarix.core.model.channel

import kotlinx.serialization.Serializable

@Serializable
data class ChannelAuditState(
    val isNeedAudit: Boolean = true
)
