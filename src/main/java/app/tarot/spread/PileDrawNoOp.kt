/*
 * A single shared do-nothing callback for the end of a pile draw.
 */
package app.tarot.spread

/**
 * The touch-up end of a pile draw that deals a selected card: the deal callback carries on.
 */
internal object PileDrawNoOp : () -> Unit {
    override fun invoke() {}
}
