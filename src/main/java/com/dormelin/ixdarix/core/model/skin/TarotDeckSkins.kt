/*
 * Holds the chosen card-back and tablecloth skins, mapping short JSON keys onto descriptive
 * properties and flagging whether each skin is usable.
 */
package com.dormelin.ixdarix.core.model.skin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TarotDeckSkins(
    @SerialName("cardId")
    val cardBackSkinId: String = "",
    @SerialName("card")
    val cardBackImageUrl: String = "",
    @SerialName("bgId")
    val tableclothSkinId: String = "",
    @SerialName("bg")
    val tableclothImageUrl: String = "",
) : Parcelable {
    /**
     * A skin counts only when both its id and URL are non-empty, so a skin missing either value
     * reads as false.
     */
    val hasCardBack: Boolean = cardBackSkinId.isNotEmpty() && cardBackImageUrl.isNotEmpty()
    val hasTablecloth: Boolean = tableclothSkinId.isNotEmpty() && tableclothImageUrl.isNotEmpty()
}
