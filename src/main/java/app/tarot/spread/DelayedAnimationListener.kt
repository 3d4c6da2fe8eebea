/*
 * Animator listener that waits 100 ms on the given view's queue once its animation ends. It then
 * runs TouchUpEndAnimatorListener with the controller, card view and end callback.
 */
package app.tarot.spread

import android.animation.Animator
import android.view.View
import com.ixdarix.lib.tarot.view.ICardView

@Suppress("RedundantOverride")
internal class DelayedAnimationListener(
    val view: View,
    val owner: CardSpreadController,
    val cardView: ICardView<out View>,
    val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // A cancel also leads here, since Android calls onAnimationEnd after onAnimationCancel.
        view.postDelayed(
            TouchUpEndAnimatorListener(owner, cardView, onEnd),
            100L
        )
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
