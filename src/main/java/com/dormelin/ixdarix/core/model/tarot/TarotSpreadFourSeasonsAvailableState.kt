/*
 * Holds one flag, available, serialized under the key "type" and converted through
 * BooleanSerializer.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent "type" key decodes as false.
 */
@Serializable
data class TarotSpreadFourSeasonsAvailableState(
    @SerialName("type")
    @Serializable(with = BooleanSerializer::class)
    val available: Boolean = false,
)
