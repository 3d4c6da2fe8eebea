package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Identifies the kind of card deck used for a reading.
 */
@Serializable
enum class TarotType {
    /** Standard tarot card. */
    @SerialName("Tarot")
    TAROT,

    /** Lenormand card. */
    @SerialName("RayNorman")
    LENORMAND,

    /** Oracle card. */
    @SerialName("OracleCard")
    ORACLE,
}
