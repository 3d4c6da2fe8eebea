/*
 * Holds one experimental tarot function as an immutable value that kotlinx.serialization decodes
 * and Parcelize lets Android pass between components. Every field has a default, so absent keys
 * yield empty strings, UNKNOWN type, scale 1.0 and false flags.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys details, size, valid and loop map onto differently named properties, and both
 * flags decode through BooleanSerializer.
 */
@Parcelize
@Serializable
public data class TarotExperimentalFunction(
    public val id: String = "",
    public val name: String = "",
    public val type: TarotExperimentalFunctionType = TarotExperimentalFunctionType.UNKNOWN,
    @SerialName("details")
    public val resourceUrl: String = "",
    @SerialName("size")
    public val scale: Double = 1.0,
    @SerialName("valid")
    @Serializable(with = BooleanSerializer::class)
    public val isValid: Boolean = false,
    @SerialName("loop")
    @Serializable(with = BooleanSerializer::class)
    public val isLoop: Boolean = false,
): Parcelable
