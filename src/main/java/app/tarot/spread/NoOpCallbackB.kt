/*
 * Zero-argument callback that does nothing, behaving like NoOpCallbackA.
 */
package app.tarot.spread

object NoOpCallbackB : () -> Unit {
	override fun invoke() = Unit
}
