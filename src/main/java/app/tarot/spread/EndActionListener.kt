/*
 * Runs the action only from onAnimationEnd. Android also calls that method after a cancel, so a
 * canceled animation still runs the action.
 */
package app.tarot.spread

import android.animation.Animator

class EndActionListener(val action: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        action()
    }
    override fun onAnimationCancel(animator: Animator) {}
}
