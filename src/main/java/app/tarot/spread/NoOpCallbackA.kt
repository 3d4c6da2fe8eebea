/*
 * Zero-argument callback that does nothing when invoked.
 */
package app.tarot.spread

object NoOpCallbackA : () -> Unit {
	override fun invoke() = Unit
}
