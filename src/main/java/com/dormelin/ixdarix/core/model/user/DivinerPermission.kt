package com.dormelin.ixdarix.core.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A diviner permission together with its current state.
 */
@Serializable
@Parcelize
data class DivinerPermission(
    val id: String,
    val name: String = "",
    val state: DivinerPermissionState,
) : Parcelable
