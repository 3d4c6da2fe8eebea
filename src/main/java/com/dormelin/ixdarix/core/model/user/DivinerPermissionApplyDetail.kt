package com.dormelin.ixdarix.core.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Detailed view of a permission auditing request.
 */
@Serializable
@Parcelize
data class DivinerPermissionApplyDetail(
    val id: String,
    @SerialName("submit")
    val state: DivinerPermissionApplyState,
    @SerialName("goldCoins")
    val auditCoins: Int,
    @SerialName("name")
    val permissionName: String = "",
) : Parcelable
