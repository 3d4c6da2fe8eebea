/*
 * Shared, stateless callback that does nothing, for callers that need no completion.
 */
package app.tarot.spread

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
