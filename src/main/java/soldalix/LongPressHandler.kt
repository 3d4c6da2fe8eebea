/*
 * Handles messages on the given looper: code 1 must carry a MotionEvent in obj and passes it to
 * onLongPress, and all other codes are ignored.
 */
package soldalix

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import com.ixdarix.lib.tarot.view.TarotTouchHandler

class LongPressHandler(
    private val controller: TarotTouchHandler,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                controller.onLongPress(msg.obj as MotionEvent)
            }
        }
    }
}
