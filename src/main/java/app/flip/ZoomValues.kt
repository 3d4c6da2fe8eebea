package app.flip

/**
 * Size and translation of a view at one step of a zoom animation.
 */
data class ZoomValues(
    val width: Int,
    val height: Int,
    val translationX: Float,
    val translationY: Float,
)
