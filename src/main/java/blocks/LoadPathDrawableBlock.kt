/*
 * Hands a card size's four measures to the image loader's file path and suspends until the
 * drawable is ready.
 */
package blocks

import android.content.Context
import android.graphics.drawable.Drawable
import com.ixdarix.lib.tarot.content.res.image.ImageLoader
import com.ixdarix.lib.tarot.view.tarot.CardSize

/**
 * Loads an image from a file path at the given card size, with its shadow and corner ratios.
 */
class LoadPathDrawableBlock(private val context: Context, private val imageLoader: ImageLoader) {
    /**
     * Same argument order as the asset loader: width, height, shadow width ratio, shadow radius
     * ratio.
     */
    suspend fun invoke(path: String, size: CardSize): Drawable =
        imageLoader.onCreateDrawableFromFile(
            path, size.width, size.height, size.shadowWidthRatio, size.shadowRadiusRatio
        )
}
