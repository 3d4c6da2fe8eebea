package com.dormelin.ixdarix.feature.skin.ui.skin

import android.view.View

// SkinMainFragment XML included action handler
interface SkinMainActionsHandler {
    /**
     * Bound from the layout; every click routed here is treated as a back action.
     */
    fun onClick(view: View)
}
