package app.tarot.spread

import com.ixdarix.lib.tarot.view.operation.FanStyle
import com.ixdarix.lib.tarot.view.tarot.Card

/**
 * Deferred action that draws the selected cards into a fan style.
 */
class FanStyleApplyAction(
	private val style: FanStyle,
	private val cards: List<Card>,
	private val selectedCards: List<Card>
) : () -> Unit {
	override fun invoke() {
		// A copy is passed so the style's changes do not affect the held list.
		style.drawSelectedCards(cards, selectedCards.toMutableList(), true, NoOpCallbackA)
	}
}
