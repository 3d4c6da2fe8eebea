/*
 * Unlockable functions, keyed on the wire by short strings such as "tarotDc". Renaming a constant
 * leaves the encoding unchanged; changing a SerialName changes it.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tarot function that can be unlocked; the wire names are the keys of
 * TarotFunctionUnlockedStates.
 */
@Serializable
enum class TarotFunction {
    @SerialName("all")
    ALL,

    @SerialName("tarotDc")
    TAROT_DC,

    @SerialName("rnBase")
    LENORMAND_BASE,

    @SerialName("rnDc")
    LENORMAND_DC,
}
