/*
 * Serializable refusal reply; reason maps to content, and count is a string keyed num.
 */
package com.dormelin.ixdarix.core.model.question.reply.refuse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefuseResult(
    @SerialName("content") val reason: String,
    @SerialName("num") val count: String,
)
