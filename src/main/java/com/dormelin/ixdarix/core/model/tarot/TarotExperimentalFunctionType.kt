/*
 * Tarot function kinds, serialized as numeric strings rather than constant names.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class TarotExperimentalFunctionType {
    @SerialName("-999")
    UNKNOWN,

    @SerialName("1")
    CARD_EFFECT,
}
