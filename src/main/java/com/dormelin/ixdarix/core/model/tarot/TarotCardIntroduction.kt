package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 卡牌詮釋區塊。
 */
@Serializable
data class TarotCardIntroduction(
    val name: String = "",
    @SerialName("content")
    val introduction: String = "",
    @SerialName("big_img")
    val largeImageUrl: String = "",
    @SerialName("transform_img")
    val rasterImageUrl: String = "",
)
