/*
 * Describes a tarot spread that kotlinx.serialization decodes from JSON and that Android can pass
 * between components as a Parcelable.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "type" fills typeName and key "form" fills type. Only cardCount has no default, so
 * decoding fails if "card_num" is absent. The two flags are read through BooleanSerializer.
 */
@Serializable
@Parcelize
data class TarotSpread(
    @SerialName("id") val id: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("card_num") val cardCount: Int,
    @SerialName("content") val introduction: String = "",
    @SerialName("img") val imageUrl: String = "",
    @SerialName("type") val typeName: String = "",
    @SerialName("details") val detailsImageUrl: String = "",
    @SerialName("form") val type: String = "",
    @SerialName("thumb_img") val thumbImageUrl: String = "",
    @Serializable(with = BooleanSerializer::class)
    @SerialName("new") val isNew: Boolean = false,
    @Serializable(with = BooleanSerializer::class)
    @SerialName("has_theme") val hasThemeCard: Boolean = false
) : Parcelable
