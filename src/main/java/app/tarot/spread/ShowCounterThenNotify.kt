/*
 * Wraps a callback so that the style's counter is shown before the callback runs.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.operation.OperationStyle

internal class ShowCounterThenNotify(
    val style: OperationStyle,
    val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        style.tryShowCounter()
        callback()
    }
}
