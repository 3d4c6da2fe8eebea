/*
 * Turns an animator's end into a Boolean callback, always passing true; start, cancel and repeat
 * do nothing.
 */
package app.tarot.spread

import android.animation.Animator

class CallbackAnimatorListener(private val callback: (Boolean) -> Unit) : Animator.AnimatorListener {
	override fun onAnimationStart(animator: Animator) = Unit

	override fun onAnimationEnd(animator: Animator) {
		callback(true)
	}

	override fun onAnimationCancel(animator: Animator) = Unit

	override fun onAnimationRepeat(animator: Animator) = Unit
}
