/*
 * Runs the style's tryShowCounter and only then the given callback, in that order.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.operation.OperationStyle

internal class ShowCounterThenRun(
    val style: OperationStyle,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        style.tryShowCounter()
        callback()
    }
}
