/*
 * Calls shuffleEnd on the given operation state when invoked, nothing more.
 */
package soldalix

import com.ixdarix.lib.tarot.view.tarot.OperationState

class ShuffleEndCallback(private val state: OperationState) : () -> Unit {

    override fun invoke() {
        state.shuffleEnd()
    }
}
