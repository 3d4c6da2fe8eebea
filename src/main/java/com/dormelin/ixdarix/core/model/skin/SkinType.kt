/*
 * Targets of a skin, sent by the names in SerialName. LENORMAND goes out as "RayNorman", so the
 * Kotlin names are not what is sent.
 */
package com.dormelin.ixdarix.core.model.skin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a skin dresses ("d_type"); the tarot types keep TarotType's wire names.
 */
@Serializable
enum class SkinType {
    @SerialName("Tarot")
    TAROT,

    @SerialName("RayNorman")
    LENORMAND,

    @SerialName("OracleCard")
    ORACLE,

    @SerialName("AstroDice")
    ASTRO_DICE,
}
