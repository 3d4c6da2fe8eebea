/*
 * Holds one skin's stored record: its category and type, image, price text and payment method,
 * plus flags for default and owned.
 */
package com.dormelin.ixdarix.core.database.entities

import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType

/**
 * As a data class, records with equal fields compare equal, and copy can change one field.
 */
data class SkinEntity(
    val id: String,
    val name: String,
    val skinCategory: SkinCategory,
    val skinType: SkinType,
    val imageUrl: String,
    val price: String,
    val paymentMethod: PaymentMethod,
    val defaultSkin: Boolean,
    val owned: Boolean,
)
