/*
 * Collapses the fan style's state when invoked, then runs the given callback.
 */
package com.ixdarix.lib.tarot.view.operation

import app.tarot.spread.ShowCounterThenInvoke

internal class ResetFanStyleAction(
    private val style: FanStyle,
    private val callback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        style.fanState = FanStateCollapsed.INSTANCE
        callback.invoke()
    }
}
