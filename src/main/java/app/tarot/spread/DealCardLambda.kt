/*
 * Callback taking a card view and a reversed flag. It ignores the flag and asks the controller to
 * flip that card, passing an ArrangePileAction built from the pile view, position, style, cards,
 * pile selections and completion action held here.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.SelectedCard

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.PileStyle
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.IPosition

class DealCardLambda(
    private val controller: TarotSpreadController,
    private val pileCardView: ICardView<out View>,
    private val position: IPosition,
    private val style: PileStyle,
    private val cards: List<ICardView<out View>>,
    private val pileCards: MutableList<SelectedCard>,
    private val onComplete: () -> Unit
) : (ICardView<out View>, Boolean) -> Unit {
	override fun invoke(cardView: ICardView<out View>, reversed: Boolean) {
		controller.flipCard(cardView, ArrangePileAction(controller, pileCardView, position, style, cards, pileCards, onComplete))
	}
}
