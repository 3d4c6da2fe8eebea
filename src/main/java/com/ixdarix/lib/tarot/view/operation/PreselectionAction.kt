package com.ixdarix.lib.tarot.view.operation

import com.ixdarix.lib.tarot.view.ICardView

class PreselectionAction(val style: FanStyle, val cardView: ICardView) : () -> Unit {

    override fun invoke() {
        val stylePositionState = style.obtainStylePositionState(cardView)
        // If this card is still the preselected one, its state resets to base with no animation;
        // otherwise the cancel animation plays.
        if (style.preselectedCard == cardView) {
            stylePositionState.preselectionState = BaseStylePositionState
        } else {
            stylePositionState.preselectionState = CancelingPreselectionState

            style.playCancelingPreselectionAnimation(cardView)
        }
    }
}
