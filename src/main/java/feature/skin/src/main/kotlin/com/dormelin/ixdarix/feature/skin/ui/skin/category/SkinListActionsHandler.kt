/*
 * Callbacks the item layout calls to apply or purchase a skin.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category

import com.dormelin.ixdarix.core.model.skin.Skin

internal interface SkinListActionsHandler {
    fun onApply(skin: Skin)
    fun onPurchase(skin: Skin)
}
