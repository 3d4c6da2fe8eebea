package app.tarot.spread

import android.animation.Animator
import android.view.View
import com.ixdarix.lib.tarot.view.ICardView

/**
 * Ends a touch (or the reveal of the first card) once its animation is over: as an animator
 * listener it runs [onEnd] when the animation ends, as a runnable when it is run.
 */
class TouchUpEndAnimatorListener(private val onEnd: () -> Unit) : Animator.AnimatorListener, Runnable {

    constructor(owner: CardSpreadController, cardView: ICardView<out View>, onEnd: () -> Unit) : this(onEnd)

    override fun run() = onEnd()

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) = onEnd()

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
