/*
 * When the animation it listens to ends, asks the pile style to play its show-card-view animation
 * for the cards, passing this listener itself and the completion action.
 */
package app.tarot.spread

import android.view.View

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.PileStyle

class PileShowAnimationListener(
    private val style: PileStyle,
    private val cards: MutableList<ICardView<out View>>,
    private val onComplete: () -> Unit
) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		style.playShowCardViewAnimation(cards, this@PileShowAnimationListener, onComplete)
	}
}
