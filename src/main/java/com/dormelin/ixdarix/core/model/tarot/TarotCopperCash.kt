/*
 * Models one card entry decoded from JSON with kotlinx.serialization and passed between Android
 * components as a Parcelable.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON that lacks any key still decodes, using the empty or UNKNOW
 * value.
 */
@Parcelize
@Serializable
data class TarotCopperCash(
    val id: String = "",
    val name: String = "",
    @SerialName("img")
    val smallImageUrl: String = "",
    @SerialName("big_img")
    val largeImageUrl: String = "",
    @SerialName("sort")
    val type: TarotCopperCashType = TarotCopperCashType.UNKNOW,
) : Parcelable
