/*
 * When a fan animation ends, this listener snaps the card view back to the fan style's base X
 * offset, raised Y offset and stored rotation. It then either completes or cancels the
 * preselection.
 */
package app.tarot.spread

import android.animation.Animator
import android.view.View
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.FanStateCollapsed
import com.ixdarix.lib.tarot.view.operation.FanStyle

/**
 * 动画监听器
 */
class FanRestoreListener(
    private val view: View,
    private val style: FanStyle,
    private val positionState: FanStyle.FanPositionState,
    private val card: ICardView<out View>,
    private val onComplete: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        view.translationX = style.baseTranslationX
        view.translationY = style.raisedTranslationY
        view.rotation = positionState.rotation
        // Clears the position state's straighten flag once the view holds its final pose.
        positionState.drawStraighten = false
        // Only the style's preselected card leads to onComplete. Any other card starts the
        // canceling-preselection animation, and onComplete is not called. The fan state is set
        // after either call returns.
        if (style.preselectedCard == card) {
            onComplete()
        } else style.run { playCancelingPreselectionAnimation(card) }
        // The fan state returns to collapsed on either path.
        style.fanState = FanStateCollapsed.INSTANCE
    }
}
