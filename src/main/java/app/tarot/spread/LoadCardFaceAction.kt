/*
 * Suspending call that asks the controller's configured resources loader for a card face drawable.
 * The card, raster mode and both sizes are passed through unchanged.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardRasterMode
import com.ixdarix.lib.tarot.view.tarot.CardSize

internal class LoadCardFaceAction(
    val view: CardSpreadController,
    val card: Card,
    val rasterMode: CardRasterMode,
    val size: CardSize,
    val maxSize: CardSize
) {
    suspend operator fun invoke() =
        view.config.resourcesLoader.onCreateCardFaceDrawable(card, rasterMode, size, maxSize)
}
