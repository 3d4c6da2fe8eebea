/*
 * Holds one tarot deck's listing and unlock metadata, without its cards, decoded from a keyed
 * payload by kotlinx.serialization. SerialName maps wire keys such as "e_name" and "p_type" to
 * descriptive properties. Flag fields go through BooleanSerializer, and the "time" value goes
 * through LocalDateTimeIso8601CnSerializer. Most properties have defaults, so missing keys still
 * decode, but id, tarotType and paymentMethod must be present.
 */
package com.dormelin.ixdarix.core.model.tarot

import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import com.dormelin.ixdarix.core.model.serializer.LocalDateTimeIso8601CnSerializer
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * priceLabel is read from the "unlock_tip" key, not a price key, and shadowRadiusRatio stays a
 * String as received.
 */
@Serializable
data class TarotDeckWithoutCards(
  val id: String,
  @SerialName("name")
  val chineseName: String = "",
  @SerialName("e_name")
  val englishName: String = "",
  @SerialName("sub_name")
  val secondaryName: String = "",
  @SerialName("name_bg")
  val coverImageUrl: String = "",
  @SerialName("card_bg")
  val cardBackImageUrl: String = "",
  @SerialName("type")
  val tarotType: TarotType,
  @SerialName("content")
  val introduction: String = "",

  /**
   * 牌组解锁条件提示
   */
  @SerialName("unlock_tip")
  val priceLabel: String = "",
  val price: String = "",
  @SerialName("p_type")
  val paymentMethod: PaymentMethod,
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

  /**
   * 卡牌圆角以及阴影半径的比值
   */
  @SerialName("roundCof")
  val shadowRadiusRatio: String = "",
  @SerialName("has_dcoins")
  @Serializable(with = BooleanSerializer::class)
  val hasDecisionCoin: Boolean = false,
  @SerialName("decisionBg")
  val decisionCoinBackImageUrl: String = "",
  @SerialName("decisionCards")
  val decisionCoins: List<DecisionCoin> = emptyList(),
  @SerialName("time")
  @Serializable(with = LocalDateTimeIso8601CnSerializer::class)
  val listedOrUnlockedDateTime: LocalDateTime = NONE
) {
  // NONE is the default for listedOrUnlockedDateTime, so a payload without "time" decodes to this
  // fixed value instead of failing.
  companion object {
    // 1970-01-01 08:00:00
    val NONE = LocalDateTime(
      year = 1970,
      monthNumber = 1,
      dayOfMonth = 1,
      hour = 8,
      minute = 0,
      second = 0,
      nanosecond = 0
    )
  }
}
