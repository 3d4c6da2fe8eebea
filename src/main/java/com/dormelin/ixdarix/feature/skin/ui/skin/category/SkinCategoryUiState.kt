package com.dormelin.ixdarix.feature.skin.ui.skin.category

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.core.model.skin.SkinCategory

/**
 * @param allSkinList 所有皮肤列表
 * @param currentSkinCategory 当前选中的分类
 * @param allSkinCategories 所有分类列表
 * @param currentSkinList 当前选中分类的皮肤列表
 */
data class SkinCategoryUiState(
    val allSkinList: Async<List<Skin>> = Uninitialized,
    val currentSkinCategory: SkinCategory = SkinCategory.ALL,
    val allSkinCategories: List<SkinCategory> = listOf(
        SkinCategory.ALL,
        SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH,
        SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK
    ),
    val currentSkinList: List<Skin>? = null,
) : MavericksState
