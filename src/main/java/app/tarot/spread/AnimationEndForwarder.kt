/*
 * Turns an animator's end event into a call of the Boolean callback with true. A cancelled
 * animation still reports true, because Android calls onAnimationEnd after onAnimationCancel.
 */
package app.tarot.spread

import android.animation.Animator

class AnimationEndForwarder(private val callback: (success: Boolean) -> Unit) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        callback(true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
