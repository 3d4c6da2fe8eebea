/*
 * Sets the ask-question view to visible only when a teenagers mode exists and its ask switch is 1.
 * Otherwise it is made invisible but keeps its layout space.
 */
package com.dormelin.ixdarix.ui.astrodice

import android.view.View
import com.dormelin.ixdarix.v3.app.TeenagersModeManager

suspend fun AstroDiceActivity.updateAskDiceQuestionVisibility() {
    // When the channel needs audit, visibility is left unchanged.
    if (viewModel.isChannelNeedAudit()) {
        return
    }

    val teenagersMode = TeenagersModeManager.getTeenagersMode()
    if (teenagersMode != null && teenagersMode.getAskDiceQuestionSwitch() == 1) {
        activityContentBinding.askDiceQuestionView.visibility = View.VISIBLE
    } else {
        activityContentBinding.askDiceQuestionView.visibility = View.INVISIBLE
    }
}
