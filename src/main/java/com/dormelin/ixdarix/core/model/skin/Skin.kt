/*
 * Holds one skin's data as it is decoded from serialized input and passed between Android
 * components as a Parcelable. SerialName maps short wire keys to readable property names, and the
 * two flags use BooleanSerializer, so they travel as "1" or "0".
 */
package com.dormelin.ixdarix.core.model.skin

import android.os.Parcelable
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * imageUrl is the only property with a default, so a missing "url" key decodes as an empty string,
 * while any other missing key fails decoding.
 */
@Parcelize
@Serializable
data class Skin(
    val id: String,
    val name: String,
    @SerialName("type")
    val skinCategory: SkinCategory,
    @SerialName("d_type")
    val skinType: SkinType,
    @SerialName("url")
    val imageUrl: String = "",
    val price: String,
    @SerialName("p_type")
    val paymentMethod: PaymentMethod,
    @SerialName("default")
    @Serializable(with = BooleanSerializer::class)
    val defaultSkin: Boolean,
    @SerialName("own")
    @Serializable(with = BooleanSerializer::class)
    val owned: Boolean,
    @SerialName("sizeCof")
    val scaleForDiceNormalSize: Float,
) : Parcelable
