package com.dormelin.ixdarix.core.data.model.channel

import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 远程渠道审核状态
 */
@Serializable
data class RemoteChannelAuditState(
    @SerialName("type")
    @Serializable(with = BooleanSerializer::class)
    val isNeedAudit: Boolean,
)
