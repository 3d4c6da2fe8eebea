/*
 * Forwards the end of a card collection to the tarot listener's onCollectEnd.
 */
package soldalix

import com.ixdarix.lib.tarot.view.TarotTouchHandler

class CollectEndAction(private val controller: TarotTouchHandler) : () -> Unit {

    override fun invoke() {
        controller.tarotController.tarotListener.onCollectEnd()
    }
}
