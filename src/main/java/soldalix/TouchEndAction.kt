/*
 * Calls touchEnd on the given operation state when invoked, and nothing else.
 */
package soldalix

import com.ixdarix.lib.tarot.view.tarot.OperationState

class TouchEndAction(private val state: OperationState) : () -> Unit {

    override fun invoke() {
        state.touchEnd()
    }
}
