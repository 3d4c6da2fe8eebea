/*
 * Describes one serializable theme card whose description uses the key "content".
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any missing field decodes as an empty string.
 */
@Serializable
data class TarotThemeCard(
    val id: String = "",
    val key: String = "",
    val name: String = "",
    @SerialName("content")
    val description: String = "",
)
