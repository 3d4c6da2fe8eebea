/*
 * Shared do-nothing function for any () -> Unit callback.
 */
package app.tarot.spread

/**
 * 空动作
 */
object NoOpAction2: () -> Unit {
    override fun invoke() = Unit
}
