package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 占卜牌幣。
 */
@Serializable
data class TarotCoin(
    val id: String,
    val name: String,
    @SerialName("img")
    val imageUrl: String = "",
    @SerialName("big_img")
    val largeImageUrl: String = "",
)
