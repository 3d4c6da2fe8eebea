/*
 * A single shared do-nothing callback for the end of a fan draw.
 */
package app.tarot.spread

/**
 * The touch-up end of a fan draw that moves a card to its position: nothing is left to do there.
 */
internal object FanDrawNoOp : () -> Unit {
    override fun invoke() {}
}
