package app.tarot.spread

/**
 * Takes an animated numeric value, truncates it to an int, stores it as the card count and passes
 * it to each drawn view's raster alpha callback.
 */
class RasterAlphaUpdate(private val owner: TarotSpreadController) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val v = (value as Number).toInt()
        owner.cardViewManager.run {
            cardCount = v
            drawnViews.forEach { it.onRasterAlphaChanged(v) }
        }
    }
}
