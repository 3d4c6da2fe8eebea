/*
 * Pairs an id with a key read from the JSON "name" field, for both serialization and Android
 * parcelling.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only key has a default, so JSON without an id fails to decode.
 */
@Parcelize
@Serializable
data class TarotDcFunctionOptionTarotCardInfo(
    val id: String,
    @SerialName("name")
    val key: String = "",
) : Parcelable
