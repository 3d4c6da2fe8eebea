package com.dormelin.ixdarix.feature.tarot.ui.function.introduction

import android.view.View

/**
 * Click callbacks for the introduction screen; each receives the clicked View.
 */
interface FunctionIntroductionActionsHandler {
    fun onRetryClick(v: View)
    fun onUnlockClick(v: View)
    fun onPriceClick(v: View)
    fun onBackClick(v: View)
}
