/*
 * Completes a zoom: the handler takes the target level only when the flag reports that an
 * adjustment happened, while zoomEnd runs either way, so the operation is always closed.
 */
package soldalix

import com.ixdarix.lib.tarot.view.TarotTouchHandler
import com.ixdarix.lib.tarot.view.tarot.OperationState
import com.ixdarix.lib.tarot.view.tarot.ZoomLevel

class ZoomCallback(
    private val controller: TarotTouchHandler,
    private val level: ZoomLevel,
    private val state: OperationState
) : (Boolean) -> Unit {

    override fun invoke(adjusted: Boolean) {
        if (adjusted) {
            controller.zoomLevel = level
        }
        state.zoomEnd()
    }
}
