package com.dormelin.ixdarix.core.data.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Data of `api/user/unreadKefuMsgCount`. */
@Serializable
data class UnreadCustomerServiceMsgCount(
    @SerialName("count")
    val count: Int = 0,
)
