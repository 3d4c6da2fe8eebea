/*
 * Turns Kotlin Boolean values into short text and back, for fields whose serialized form carries
 * flags as strings.
 */
package com.dormelin.ixdarix.core.model.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Encodes booleans as the strings "1" and "0".
object BooleanSerializer : KSerializer<Boolean> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.serialization.BooleanSerializer", PrimitiveKind.BOOLEAN)

    override fun serialize(encoder: Encoder, value: Boolean) =
        encoder.encodeString(if (value) "1" else "0")

    /**
     * Only the exact string "1" gives true; "0", "true", an empty string or any other text decodes
     * to false.
     */
    override fun deserialize(decoder: Decoder) = decoder.decodeString() == "1"
}
