/*
 * Runs onStart, prepares the controller for the given spread, effect, zoom and card group, then
 * starts the style's shuffle with the flag and optional preset cards. When the shuffle signals
 * completion, onFinish receives the same flag.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.operation.OperationStyle
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.PreDrawCard
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.view.tarot.ZoomLevel
import soldalix.CollectEndAction
import soldalix.ShuffleResultCallback

class ShuffleSpreadAction(
    private val onStart: CollectEndAction,
    private val controller: TarotSpreadController,
    private val spread: Spread,
    private val effect: CardEffect?,
    private val zoomLevel: ZoomLevel,
    private val cardGroupId: CardGroupId,
    private val style: OperationStyle,
    private val shuffle: Boolean,
    private val cards: Array<PreDrawCard>?,
    private val onFinish: ShuffleResultCallback,
) : () -> Unit {
    override fun invoke() {
        onStart()
        // prepare2 comes first so the spread size and a fresh record exist before shuffling.
        controller.prepare2(spread, effect, zoomLevel, cardGroupId)
        val finish = { onFinish(shuffle) }
        style.shuffle(shuffle, cards, finish)
    }
}
