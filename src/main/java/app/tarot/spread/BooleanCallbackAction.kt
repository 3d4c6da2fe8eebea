/*
 * A no-argument action that calls the callback with its stored flag.
 */
package app.tarot.spread

import soldalix.ShuffleResultCallback

class BooleanCallbackAction(
    private val callback: ShuffleResultCallback,
    private val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        callback(flag)
    }
}
