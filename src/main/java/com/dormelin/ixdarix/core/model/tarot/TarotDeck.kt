/*
 * Describes a tarot deck as a kotlinx.serialization data class, mapping the payload's short wire
 * keys onto descriptive property names through @SerialName. It nests lists of TarotCard,
 * TarotDcFunctionOption and TarotCoinsFunction, and decodes its flag keys with BooleanSerializer
 * instead of the default boolean handling. Prices stay as strings.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, tarotType and paymentMethod lack defaults, so decoding fails when any of them is
 * absent. Every other key may be missing and falls back to an empty string, an empty list, false,
 * or TarotCardRasterType.UNKNOWN for the has_transform key.
 */
@Serializable
data class TarotDeck(
    val id: String,
    @SerialName("name") val chineseName: String = "",
    @SerialName("e_name") val englishName: String = "",
    @SerialName("sub_name") val secondaryName: String = "",
    @SerialName("name_bg") val coverImageUrl: String = "",
    @SerialName("card_bg") val cardBackImageUrl: String = "",
    @SerialName("type") val tarotType: TarotType,
    @SerialName("content") val introduction: String = "",
    val cards: List<TarotCard> = emptyList(),
    @SerialName("unlock_tip") val priceLabel: String = "",
    val price: String = "",
    @SerialName("p_type") val paymentMethod: PaymentMethod,
    @SerialName("have")
    @Serializable(with = BooleanSerializer::class)
    val unlocked: Boolean = false,
    @SerialName("allow_unlock")
    @Serializable(with = BooleanSerializer::class)
    val allowUnlock: Boolean = false,
    @SerialName("ask")
    @Serializable(with = BooleanSerializer::class)
    val allowAskQuestion: Boolean = false,
    @SerialName("has_shadow")
    @Serializable(with = BooleanSerializer::class)
    val isNeedAddCardShadow: Boolean = false,
    @SerialName("showUnlockAllDC")
    @Serializable(with = BooleanSerializer::class)
    val showUnlockAllDcFunction: Boolean = false,
    @SerialName("unlockAllDCPrice") val unlockAllDcFunctionPrice: String = "",
    @SerialName("has_transform") val cardRasterType: TarotCardRasterType = TarotCardRasterType.UNKNOWN,
    @SerialName("rules") val dcFunctionOptions: List<TarotDcFunctionOption> = emptyList(),
    @SerialName("gnCoinsList") val coinsFunctions: List<TarotCoinsFunction> = emptyList(),
)
