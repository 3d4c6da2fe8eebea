package com.ixdarix.lib.tarot.view.operation

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView

class PreselectionAction(val style: FanStyle, val cardView: ICardView<out View>) : () -> Unit {

    override fun invoke() {
        val stylePositionState = cardView.obtainStylePositionState(FanStyle.FanPositionState::class.java)
        // If this card is still the preselected one, it becomes selectable with no animation;
        // otherwise the cancel animation plays.
        if (style.preselectedCard == cardView) {
            stylePositionState.preselectionState = PreselectionStateSelected.INSTANCE
        } else {
            stylePositionState.preselectionState = PreselectionStateLocked.INSTANCE

            style.playCancelingPreselectionAnimation(cardView)
        }
    }
}
