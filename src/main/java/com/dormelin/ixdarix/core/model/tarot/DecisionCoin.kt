/*
 * A decision coin decoded from JSON and passed between Android components via Parcelable.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and tarot_id must appear; other missing keys default to empty strings.
 */
@Serializable
@Parcelize
data class DecisionCoin(
    val id: String,
    @SerialName("tarot_id") val deckId: String,
    val name: String = "",
    @SerialName("img") val imageUrl: String = "",
    @SerialName("big_img") val largeImageUrl: String = "",
) : Parcelable
