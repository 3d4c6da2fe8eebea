/*
 * Ends a touch by letting the tarot view's parents intercept touch events again, then calling
 * touchEnd on the operation state.
 */
package soldalix

import com.ixdarix.lib.tarot.view.TarotTouchHandler

class ReleaseTouchAction(private val controller: TarotTouchHandler) : () -> Unit {

    override fun invoke() {
        controller.tarotController.tarotView.requestDisallowInterceptTouchEvent(false)
        controller.operationState.touchEnd()
    }
}
