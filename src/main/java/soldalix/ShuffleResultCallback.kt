/*
 * Finishes a shuffle in a fixed order: it passes the flag to the sound handler's shuffle-end
 * sound, ends the shuffle in the operation state, and only then notifies the tarot listener with
 * the view and spread.
 */
package soldalix

import com.ixdarix.lib.tarot.view.TarotTouchHandler
import com.ixdarix.lib.tarot.view.tarot.OperationState
import com.ixdarix.lib.tarot.view.tarot.Spread

class ShuffleResultCallback(
    private val controller: TarotTouchHandler,
    private val state: OperationState,
    private val spread: Spread
) : (Boolean) -> Unit {

    override fun invoke(shouldPlaySound: Boolean) {
        controller.soundEffectHandler.playShuffleEndSound(shouldPlaySound)
        state.shuffleEnd()
        controller.tarotController.tarotListener.onShuffleEnd(controller.tarotController.tarotView, spread)
    }
}
