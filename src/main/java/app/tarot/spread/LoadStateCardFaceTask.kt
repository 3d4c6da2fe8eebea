/*
 * Suspending load of a card face for a card view state, taking the raster mode from the deck. The
 * state must hold a card, or the !! throws NullPointerException.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.Deck

internal class LoadStateCardFaceTask(
    val view: CardSpreadController,
    val state: ICardView.State,
    val deck: Deck,
    val size: CardSize,
    val maxSize: CardSize
) {
    suspend operator fun invoke() =
        view.config.resourcesLoader.onCreateCardFaceDrawable(state.card!!, deck.cardRasterMode, size,
            maxSize
        )
}
