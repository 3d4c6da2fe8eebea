/*
 * Closes the shuffle on the held operation state when invoked, nothing else.
 */
package soldalix

import com.ixdarix.lib.tarot.view.tarot.OperationState

class ShuffleEndTask(private val state: OperationState) : () -> Unit {

    override fun invoke() {
        state.shuffleEnd()
    }
}
