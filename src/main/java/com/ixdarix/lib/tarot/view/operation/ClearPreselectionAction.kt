/*
 * Marks a card as having no fan preselection, by replacing the preselection state in its fan
 * position state, whenever this function object is invoked.
 */
package com.ixdarix.lib.tarot.view.operation

import android.view.View
import com.ixdarix.lib.tarot.view.ICardView

internal class ClearPreselectionAction(
    private val style: FanStyle,
    private val cardView: ICardView<out View>,
) : () -> Unit {

    override fun invoke() {
        val state = cardView.obtainStylePositionState(FanStyle.FanPositionState::class.java)
        state.preselectionState = PreselectionStateNone.INSTANCE
    }
}
