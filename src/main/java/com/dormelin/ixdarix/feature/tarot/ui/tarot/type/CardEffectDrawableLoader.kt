/*
 * Loads the image for a card effect through the view model's image loader and prepares it for
 * playback. An animated GIF result loops forever or plays once, depending on the effect's loop
 * flag. A missing image is replaced with a transparent drawable, so callers always receive a
 * non-null Drawable.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckExperimentalFunctionEntity
import com.dormelin.ixdarix.core.network.image.ImageLoader

internal class CardEffectDrawableLoader(
    private val model: TarotTypeViewModel,
    private val activity: FragmentActivity,
    private val entity: UserTarotDeckExperimentalFunctionEntity,
    private val gif: CardEffect.Gif,
) {

    suspend fun load(): Drawable {
        val image = model.imageLoader.get(activity, entity.resourceUri) { configureLoader(this) }
        if (image is GifDrawable) {
            // Non-looping effects play a single time
            image.setLoopCount(
                if (gif.isLoop) {
                    GifDrawable.LOOP_FOREVER
                } else {
                    1
                },
            )
        }

        return image ?: ColorDrawable(Color.TRANSPARENT)
    }

    private fun configureLoader(builder: ImageLoader.Builder) {
        // Only looping effects may be served from the memory cache, so a one-shot effect is always
        // loaded without it.
        builder.skipMemoryCache(!gif.isLoop)
    }
}
