/*
 * Stores one tarot deck's record: three names, cover and card-back images, type, introduction,
 * pricing and payment method, and flags for unlocked state and for allowing unlock and questions.
 */
package com.dormelin.ixdarix.core.database.entities

import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.tarot.TarotType

/**
 * Price is kept as text next to a separate priceLabel, and neither is parsed here.
 */
data class TarotDeckEntity(
    val id: String,
    val chineseName: String,
    val englishName: String,
    val secondaryName: String,
    val coverImageUrl: String,
    val cardBackImageUrl: String,
    val tarotType: TarotType,
    val introduction: String,
    val priceLabel: String,
    val price: String,
    val paymentMethod: PaymentMethod,
    val unlocked: Boolean,
    val allowUnlock: Boolean,
    val allowAskQuestion: Boolean,
)
