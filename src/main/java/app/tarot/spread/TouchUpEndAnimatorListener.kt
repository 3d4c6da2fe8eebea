/*
 * One object serves both ending paths, so the same onEnd runs whether the touch ends through an
 * animator or through a posted runnable.
 */
package app.tarot.spread

import android.animation.Animator
import android.view.View
import com.ixdarix.lib.tarot.view.ICardView

/**
 * Ends a touch, or the reveal of the collected deck, once its animation is over. As an animator
 * listener it runs [onEnd] when the animation ends; as a runnable (after the reveal) it first takes
 * the revealed card off the table, so the next deal starts from an empty table.
 */
class TouchUpEndAnimatorListener(
    private val owner: CardSpreadController?,
    private val cardView: ICardView<out View>?,
    private val onEnd: () -> Unit
) : Animator.AnimatorListener, Runnable {

    /**
     * With no owner or card view, run removes nothing and only calls onEnd.
     */
    constructor(onEnd: () -> Unit) : this(null, null, onEnd)

    override fun run() {
        // Removal happens before onEnd, so onEnd already sees the table without this card.
        if (owner != null && cardView != null) {
            owner.container.removeCardView(cardView)
        }
        onEnd()
    }

    override fun onAnimationStart(animation: Animator) {}

    /**
     * Android also calls onAnimationEnd after a cancel, so onEnd runs for cancelled animations
     * too.
     */
    override fun onAnimationEnd(animation: Animator) = onEnd()

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
