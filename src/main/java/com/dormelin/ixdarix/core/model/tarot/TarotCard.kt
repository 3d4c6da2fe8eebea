/*
 * Models one tarot card, decoded from JSON under the serial names below and passed between Android
 * components as a Parcelable.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing name or image fields decode as empty strings, while id, tarot_id and sup_name must be
 * present.
 */
@Parcelize
@Serializable
data class TarotCard(
    val id: String,
    @SerialName("tarot_id") val deckId: String,
    val name: String = "",
    @SerialName("sup_name") val suit: TarotCardSuit,
    @SerialName("img") val smallImageUrl: String = "",
    @SerialName("big_img") val largeImageUrl: String = "",
    @SerialName("transform_img") val rasterImageUrl: String = "",
) : Parcelable
