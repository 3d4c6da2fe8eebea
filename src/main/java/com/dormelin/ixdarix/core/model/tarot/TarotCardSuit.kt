/*
 * Maps suit names in serialized data to suit constants; several wire names differ from the
 * constant names, e.g. "Coins" decodes to PENTACLES and "Order" to ADDITIONAL.
 */
package com.dormelin.ixdarix.core.model.tarot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 占卜牌卡花色分類。
 */
@Serializable
enum class TarotCardSuit {
    @SerialName("MajorArcana")
    MAJOR_ARCANA,

    @SerialName("Wands")
    WANDS,

    @SerialName("Cups")
    CUPS,

    @SerialName("Swords")
    SWORDS,

    @SerialName("Coins")
    PENTACLES,

    @SerialName("Order")
    ADDITIONAL,

    @SerialName("Raynorman")
    LENORMAND,

    @SerialName("OracleCard")
    ORACLE,
}
