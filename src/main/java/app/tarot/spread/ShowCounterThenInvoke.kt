/*
 * Completion wrapper that first asks the style to show its counter and then runs the callback.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.operation.OperationStyle

class ShowCounterThenInvoke(
    val style: OperationStyle,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        style.tryShowCounter()
        callback()
    }
}
