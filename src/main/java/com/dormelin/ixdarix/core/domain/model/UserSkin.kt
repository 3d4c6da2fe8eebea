/*
 * Holds a skin as a domain model and builds one from a Skin by copying its fields.
 */
package com.dormelin.ixdarix.core.domain.model

import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.SkinType

data class UserSkin(
    val id: String,
    val skinCategory: SkinCategory,
    val skinType: SkinType,
    val imageUrl: String,
    val scaleForDiceNormalSize: Float = 1.0f
)

/**
 * Copies each field one to one, so scaleForDiceNormalSize comes from the Skin, never from the 1.0f
 * default.
 */
fun Skin.asUserSkin(): UserSkin {
    return UserSkin(
        id = id,
        skinCategory = skinCategory,
        skinType = skinType,
        imageUrl = imageUrl,
        scaleForDiceNormalSize = scaleForDiceNormalSize
    )
}
