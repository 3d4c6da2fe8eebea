package app.tarot.spread

/**
 * Takes an animated numeric value, truncates it to an int, stores it as the coin count and passes
 * it to each drawn view's raster frame callback.
 */
class RasterFrameUpdate(private val owner: TarotSpreadController) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val v = (value as Number).toInt()
        owner.cardViewManager.run {
            coinCount = v
            drawnViews.forEach { it.onRasterFrameChanged(v) }
        }
    }
}
