/*
 * Serializable refusal entry whose reason is read from the JSON key content.
 */
package com.dormelin.ixdarix.core.model.question.reply.refuse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RefuseItem(
    val id: String,
    @SerialName("content") val reason: String,
)
