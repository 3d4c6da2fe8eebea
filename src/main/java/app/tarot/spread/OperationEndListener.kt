/*
 * When the operation animation ends, asks the card view manager to reveal the first card for the
 * current spread size, passing end through as the callback.
 */
package app.tarot.spread

import android.animation.Animator
import com.ixdarix.lib.tarot.view.operation.OperationStyle

/**
 * 动画监听器
 */
class OperationEndListener(
    private val style: OperationStyle,
    private val end: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        // spreadSize is force-unwrapped, so it must be set before this animation ends.
        style.spreadOperator.cardViewManager.revealFirstCard(
            style.spreadOperator.spreadSize!!,
            end
        )
    }
}
