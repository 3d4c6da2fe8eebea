/*
 * Reports each flipped card to the tarot listener, and also reports the all-flipped event when the
 * flag says every card of the spread is turned.
 */
package soldalix

import android.view.View

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.TarotTouchHandler

class CardFlippedCallback(
    private val controller: TarotTouchHandler,
    private val cardView: ICardView<out View>
) : (Boolean) -> Unit {

    override fun invoke(allFlipped: Boolean) {
        // This local shadows the constructor property of the same name.
        val controller = controller.tarotController
        controller.tarotListener.onCardFlipped(controller.tarotView, cardView)
        if (allFlipped) {
            controller.tarotListener.onSpreadAllCardFlipped(controller.tarotView)
        }
    }
}
