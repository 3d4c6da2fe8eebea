/*
 * When invoked, asks the fan style to draw the card views with a mutable copy of the selected
 * cards, passing true and a callback that does nothing.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.ICardView

import android.view.View

import com.ixdarix.lib.tarot.view.tarot.SelectedCard

import com.ixdarix.lib.tarot.view.operation.FanStyle
import com.ixdarix.lib.tarot.view.tarot.Card

class FanStyleApplyAction(
	private val style: FanStyle,
	private val cards: List<ICardView<out View>>,
	private val selectedCards: List<SelectedCard>
) : () -> Unit {
	override fun invoke() {
		style.drawSelectedCards(cards, selectedCards.toMutableList(), true, NoOpCallbackA)
	}
}
