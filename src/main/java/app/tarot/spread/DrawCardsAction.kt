/*
 * Deferred action run when cards are drawn. It first checks a preset card list against the spread.
 * It then shows the next position marker, or the moon positions once no position is left. Finally
 * it either shows the counter and finishes at once, or has the style animate the preset cards onto
 * the selected views.
 */
package app.tarot.spread

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.OperationStyle
import com.ixdarix.lib.tarot.view.tarot.PreDrawCard
import com.ixdarix.lib.tarot.view.tarot.SelectedCard

@Suppress("RedundantIf", "KotlinConstantConditions")
internal class DrawCardsAction(
    val spreadOperator: TarotSpreadController,
    val cards: Array<PreDrawCard>?,
    val style: OperationStyle,
    val selected: List<ICardView<out View>>,
    val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // With positions, a preset list must hold exactly themeCardNumber cards; for example, 3
        // preset cards for a 5-card spread throw before anything is shown.
        if (cards != null && spreadOperator.hasPositions()) {
            if (cards.size != spreadOperator.spread!!.themeCardNumber) {
                throw IllegalArgumentException("The theme card number incorrect.")
            }
        }

        // Spreads without positions skip all marker display and go straight to drawing.
        if (spreadOperator.hasPositions()) {
            val operationRecord = spreadOperator.operationRecord!!
            val nextPosition = operationRecord.nextPosition()
            if (nextPosition != null) {
                val spreadSize = spreadOperator.spreadSize!!
                spreadOperator.positionController.showPosition(
                    nextPosition,
                    spreadSize.cardSize,
                    spreadSize.maxCardSize,
                    spreadSize.availableSize
                )
            } else {
                // Moon positions are shown only when no next position is left and the record
                // returns some.
                val cc = operationRecord.showMoonPositions()
                if (cc != null) {
                    val spreadSize = spreadOperator.spreadSize!!
                    spreadOperator.positionController.showMoonPositions(
                        cc,
                        spreadSize.cardSize,
                        spreadSize.maxCardSize,
                        spreadSize.availableSize
                    )
                }
            }
        }

        // A null or empty preset list draws nothing: the counter is shown and onComplete fires
        // right away.
        if (cards == null || cards.isEmpty()) {
            style.tryShowCounter()
            onComplete()
        } else {
            // Each preset card becomes a SelectedCard keeping its name and rotation; the counter
            // is shown only after the style reports that the draw has finished.
            style.onDrawCards(
                selected,
                cards.map { c -> SelectedCard(c.cardName, c.rotation) }.toTypedArray(),
                ShowCounterThenNotify(style, onComplete)
            )
        }
    }
}
