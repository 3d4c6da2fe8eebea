package app.flip

/**
 * Start and end angle, in degrees, of one half of a flip.
 */
data class AngleRange(val start: Float, val end: Float)
