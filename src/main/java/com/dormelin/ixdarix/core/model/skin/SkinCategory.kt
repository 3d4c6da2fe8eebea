/*
 * Skin parts encoded as "0" to "2". Entries 1 and 2 each name one part for the astro-dice and
 * another for tarot, so which part is meant depends on what the skin dresses.
 */
package com.dormelin.ixdarix.core.model.skin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The part a skin replaces ("type"): for the astro-dice the dice or the background, for a tarot
 * deck the card back or the tablecloth.
 */
@Serializable
enum class SkinCategory {
    @SerialName("0")
    ALL,

    @SerialName("1")
    ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK,

    @SerialName("2")
    ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH,
}
