/*
 * Callbacks a screen invokes, with the clicked View, for three price options and going back.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction

import android.view.View

interface FunctionIntroductionActionsHandler {
    fun onFirstPriceClick(v: View)
    fun onSecondPriceClick(v: View)
    fun onThirdPriceClick(v: View)
    fun onBackClick(v: View)
}
