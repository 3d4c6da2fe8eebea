/*
 * Copies the event's x and y into the handler's downX and downY at the moment it is invoked.
 */
package soldalix

import android.view.MotionEvent
import com.ixdarix.lib.tarot.view.TarotTouchHandler

class SaveTouchPositionTask(
    private val controller: TarotTouchHandler,
    private val event: MotionEvent
) : () -> Unit {

    override fun invoke() {
        controller.downX = event.x
        controller.downY = event.y
    }
}
