/*
 * An animator listener adapter that runs the given action when an animation ends.
 */
package app.tarot.spread

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EndActionAdapter(private val action: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}
