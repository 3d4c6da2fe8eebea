package com.ixdarix.lib.tarot.view.tarot

/**
 * A fixed set of zoom steps, each with a multiplier. SpreadSize uses SuperLarge's 2.5 for the
 * maximum card size.
 */
sealed class ZoomLevel(val scaleFactor: Float) {
    object Small : ZoomLevel(0.75F)
    object Normal : ZoomLevel(1F)
    object Large : ZoomLevel(1.25F)
    object Larger : ZoomLevel(1.5F)
    object UltraLarge : ZoomLevel(1.8F)
    object SuperLarge : ZoomLevel(2.5F)
}
