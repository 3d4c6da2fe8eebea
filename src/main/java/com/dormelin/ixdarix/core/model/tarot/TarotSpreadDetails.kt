/*
 * Holds a tarot spread decoded from JSON with kotlinx.serialization, mapping wire keys such as
 * "card_num" and "form" onto Kotlin property names, and is Parcelable so Android components can
 * pass it along. toTarotSpread copies every field except the card-name list into a TarotSpread.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cardCount lacks a default, so decoding fails when "card_num" is absent, while other missing
 * keys become empty strings, false or an empty list; both flags decode through BooleanSerializer.
 */
@Serializable
@Parcelize
data class TarotSpreadDetails(
    val id: String = "",
    val name: String = "",
    @SerialName("card_num") val cardCount: Int,
    @SerialName("content") val introduction: String = "",
    @SerialName("img") val imageUrl: String = "",
    @SerialName("type") val typeName: String = "",
    @SerialName("details") val detailsImageUrl: String = "",
    @SerialName("form") val type: String = "",
    @SerialName("thumb_img") val thumbImageUrl: String = "",
    @SerialName("new") @Serializable(BooleanSerializer::class) val isNew: Boolean = false,
    @SerialName("has_theme") @Serializable(BooleanSerializer::class) val hasThemeCard: Boolean = false,
    @SerialName("cards") val spreadDeckAvailableCardNames: List<String> = listOf(),
) : Parcelable {

    /**
     * Converts this [TarotSpreadDetails] instance to a [TarotSpread] object.
     */
    fun toTarotSpread() = TarotSpread(
        id = id,
        name = name,
        cardCount = cardCount,
        introduction = introduction,
        imageUrl = imageUrl,
        typeName = typeName,
        detailsImageUrl = detailsImageUrl,
        type = type,
        thumbImageUrl = thumbImageUrl,
        isNew = isNew,
        hasThemeCard = hasThemeCard,
    )
}
