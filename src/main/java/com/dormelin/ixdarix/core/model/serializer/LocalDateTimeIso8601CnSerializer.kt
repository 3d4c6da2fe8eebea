/*
 * Converts LocalDateTime to and from text. Output is always ISO 8601, while input may be either a
 * space-separated "yyyy-MM-dd HH:mm:ss" value or ISO 8601.
 */
package com.dormelin.ixdarix.core.model.serializer

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.FormatStringsInDatetimeFormats
import kotlinx.datetime.format.byUnicodePattern
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeIso8601CnSerializer : KSerializer<LocalDateTime> {
    @OptIn(FormatStringsInDatetimeFormats::class)
    private fun buildFormat(builder: DateTimeFormatBuilder.WithDateTime) = with(builder) {
        byUnicodePattern("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * The format is built once when the object is initialised and is public, so other code can
     * reuse the same space-separated pattern.
     */
    val format: DateTimeFormat<LocalDateTime> = LocalDateTime.Format { buildFormat(this) }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlinx.datetime.LocalDateTime", PrimitiveKind.STRING)

    /**
     * toString() writes the ISO form with a 'T' separator, not the pattern above; deserialize
     * still reads it back through its fallback.
     */
    override fun serialize(encoder: Encoder, value: LocalDateTime) = encoder.encodeString(value.toString())

    // Tries the "yyyy-MM-dd HH:mm:ss" form first, then falls back to ISO 8601.
    override fun deserialize(decoder: Decoder): LocalDateTime {
        val string = decoder.decodeString()
        // If the ISO parse also fails, that second exception propagates to the caller.
        return runCatching {
            LocalDateTime.parse(string, format)
        }.getOrElse { LocalDateTime.parse(string) }
    }
}
