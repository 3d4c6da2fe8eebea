package com.dormelin.ixdarix.core.data.model.channel

import kotlinx.serialization.Serializable

/**
 * 内部渠道配置
 */
@Serializable
data class LocalChannelConfig(
    val isNeedAudit: Boolean = true,
)
