/*
 * A suspending callable that asks the configured resources loader for a coin drawable, scaled from
 * one card size to another.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.Coin

class CoinDrawableLoader(
    private val host: CardSpreadController,
    private val coin: Coin,
    private val from: CardSize,
    private val to: CardSize
) {
    suspend operator fun invoke() = host.config.resourcesLoader.onCreateCoinDrawable(coin, from, to)
}
