/*
 * Groups spreads under a title, read from the JSON key list; a missing title or list decodes to
 * empty defaults.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LenormandSpreadCategory(
    val title: String = "",
    @SerialName("list") val spreads: List<TarotSpread> = emptyList(),
)
