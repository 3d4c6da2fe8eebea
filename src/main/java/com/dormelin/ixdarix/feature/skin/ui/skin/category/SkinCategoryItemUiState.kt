/*
 * Holds one category row's checked flag and the callback its click invokes.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category

import com.dormelin.ixdarix.core.model.skin.SkinCategory

data class SkinCategoryItemUiState(
    val skinCategory: SkinCategory,
    val isChecked: Boolean,
    val onChecked: (SkinCategory) -> Unit
)
