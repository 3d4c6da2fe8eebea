/*
 * Review state of a diviner's permission, sent as "0" to "2"; "0" covers both never submitted and
 * rejected.
 */
package com.dormelin.ixdarix.core.model.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 占卜师权限状态
 */
@Serializable
enum class DivinerPermissionState {
    @SerialName("0")
    NOT_SUBMIT_OR_REJECTED,

    @SerialName("1")
    AUDITING,

    @SerialName("2")
    PASSED,
}
