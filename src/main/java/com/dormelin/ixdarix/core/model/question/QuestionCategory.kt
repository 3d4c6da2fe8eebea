/*
 * Question kinds, sent and read by their SerialName strings rather than by their constant names.
 */
package com.dormelin.ixdarix.core.model.question

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of reading a question is asked about (Constants.QuestionCategory: 0 to 2).
 */
@Serializable
enum class QuestionCategory {
    @SerialName("1")
    TAROT,

    @SerialName("2")
    LENORMAND,
}
