package com.dormelin.ixdarix.core.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 占卜师权限申请状态
 */
@Serializable
enum class DivinerPermissionApplyState {
    /**
     * 0：未审核或已通过
     */
    @SerialName("0")
    UNAUDITED_OR_PASSED,

    /**
     * 1: 正在审核中
     */
    @SerialName("1")
    AUDITING;

}
