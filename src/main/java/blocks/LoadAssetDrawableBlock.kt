/*
 * Hands a card size's four measures to the image loader's asset path and suspends until the
 * drawable is ready.
 */
package blocks

import android.content.Context
import android.graphics.drawable.Drawable
import com.ixdarix.lib.tarot.content.res.image.ImageLoader
import com.ixdarix.lib.tarot.view.tarot.CardSize

/**
 * Loads an image from the app's assets at the given card size, with its shadow and corner ratios.
 */
class LoadAssetDrawableBlock(private val context: Context, private val imageLoader: ImageLoader) {
    /**
     * Width, height, shadow width ratio and shadow radius ratio go in this order; swapping two of
     * them would silently give wrong sizes.
     */
    suspend fun invoke(path: String, size: CardSize): Drawable =
        imageLoader.onCreateDrawableFromAssets(
            path, size.width, size.height, size.shadowWidthRatio, size.shadowRadiusRatio
        )
}
