/*
 * Reports a drawn card to the tarot listener; when a shuffle is requested, it marks the shuffle as
 * begun and gives the current style a ShuffleEndTask that ends it.
 */
package soldalix

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.TarotTouchHandler

class CardDrewCallback(
    private val controller: TarotTouchHandler
) : (ICardView<out View>, Boolean) -> Unit {

    override fun invoke(cardView: ICardView<out View>, shouldShuffle: Boolean) {
        controller.tarotController.tarotListener.onCardDrew(controller.tarotController.tarotView, cardView)
        if (shouldShuffle) {
            val state = controller.operationState
            state.shuffleBegin()
            // ShuffleEndTask calls shuffleEnd on this same state, pairing it with the shuffleBegin
            // above.
            controller.touchController.currentStyle.positionCardGroupShuffle(ShuffleEndTask(state))
        }
    }
}
