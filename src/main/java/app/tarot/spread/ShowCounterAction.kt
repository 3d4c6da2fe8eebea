/*
 * Asks the style to try showing its counter, then runs the callback.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.operation.OperationStyle

class ShowCounterAction(
    private val style: OperationStyle,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        style.tryShowCounter()
        callback()
    }
}
