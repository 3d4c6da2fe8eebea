/*
 * Maps the string codes of the JSON "sort" field to card sides.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TarotCopperCashType {
    /**
     * An empty code decodes here, matching the default in TarotCopperCash.
     */
    @SerialName("")
    UNKNOW,

    @SerialName("102")
    FACE,

    @SerialName("1102")
    BACK
}
