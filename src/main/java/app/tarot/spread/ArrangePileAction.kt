/*
 * Deferred action that puts one card view on the table and then animates the pile's selected
 * cards, calling onComplete when the pile style finishes.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.SelectedCard

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.PileStyle
import com.ixdarix.lib.tarot.view.tarot.IPosition

internal class ArrangePileAction(
    val spreadOperator: TarotSpreadController,
    val cardView: ICardView<out View>,
    val position: IPosition,
    val style: PileStyle,
    val cards: List<ICardView<out View>>,
    val otherCards: MutableList<SelectedCard>,
    val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The card goes to its spread position only when the spread defines positions; otherwise
        // null is passed in place of a position.
        spreadOperator.drawCard(
            cardView,
            if (spreadOperator.hasPositions()) position else null
        )
        // false is the instant flag, so the pile is animated; otherCards is handed over as the
        // same mutable list, not a copy.
        style.drawSelectedCard(cards, otherCards, false, onComplete)
    }
}
