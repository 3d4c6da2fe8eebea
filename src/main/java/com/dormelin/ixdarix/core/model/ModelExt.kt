/*
 * Routes JSON encoding and decoding through extension functions on serializers that share one
 * lenient Json instance, and adds helpers for Shanghai local time and an enum constant's
 * serialized name.
 */
package com.dormelin.ixdarix.core.model

import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.jsonPrimitive

val json = Json { configureJson() }

fun <T> DeserializationStrategy<T>.decodeFromString(value: String): T {
    return json.decodeFromString(this, value)
}

fun <T> KSerializer<T>.decodeList(value: String): List<T> {
    return json.decodeFromString(ListSerializer(this), value)
}

fun <T> KSerializer<T>.encodeList(value: List<T>): String {
    return json.encodeToString(ListSerializer(this), value)
}

fun <T> SerializationStrategy<T>.encodeToString(value: T): String {
    return json.encodeToString(this, value)
}

/**
 * Unknown keys are skipped, unquoted strings are accepted, defaults and nulls are written out, and
 * invalid input values fall back to property defaults.
 */
private fun JsonBuilder.configureJson() {
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    coerceInputValues = true
    explicitNulls = true
}

fun LocalDateTime.Companion.currentDateTimeInShanghai(): LocalDateTime {
    return Clock.System.now().toLocalDateTime(TimeZone.of("Asia/Shanghai"))
}

fun <T : Enum<T>> T.serializedName(serializer: SerializationStrategy<T>): String =
    json.encodeToJsonElement(serializer, this).jsonPrimitive.content
