/*
 * Same steps as ShowCounterAction: tries to show the counter, then calls back.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.operation.OperationStyle

class ShowCounterOnceAction(
    private val style: OperationStyle,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        style.tryShowCounter()
        callback()
    }
}
