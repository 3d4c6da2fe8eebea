/*
 * Callback taking a card view and a reversed flag. It flips the card through the fan style's
 * spread operator, and after the flip completes it records the draw with the controller and
 * redraws the selected cards, passing onFinish on.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.SelectedCard

import android.view.View

import android.graphics.PointF

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.operation.FanStyle
import com.ixdarix.lib.tarot.view.tarot.IPosition

class FanShowCallback(
    private val style: FanStyle,
    private val positionManager: TarotSpreadController,
    private val position: IPosition,
    private val cardViews: List<ICardView<out View>>,
    private val cardPoints: MutableList<SelectedCard>,
    private val onFinish: () -> Unit,
) : (ICardView<out View>, Boolean) -> Unit {

    override fun invoke(iCardView: ICardView<out View>, isReversed: Boolean) {
        style.spreadOperator.flipCard(iCardView) {
            // The callback's position is passed only when the controller has positions; otherwise
            // the draw is recorded with null.
            positionManager.drawCard(
                iCardView, if (positionManager.hasPositions()) position else null
            )
            style.drawSelectedCards(cardViews, cardPoints, false, onFinish)
        }
    }
}
