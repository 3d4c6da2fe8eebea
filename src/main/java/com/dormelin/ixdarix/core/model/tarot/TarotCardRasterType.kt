/*
 * Maps string codes in serialized data to raster image types; the codes are quoted numbers, so "1"
 * decodes to RASTER_OF_AUTO.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 卡牌光柵圖類型。
 */
@Serializable
enum class TarotCardRasterType {
    @SerialName("-999")
    UNKNOWN,

    @SerialName("0")
    NONE,

    @SerialName("1")
    RASTER_OF_AUTO,

    @SerialName("2")
    RASTER_OF_ANGLE,

    @SerialName("3")
    RASTER_OF_ANGLE_FOR_MIDDLE_FRAME,
}
