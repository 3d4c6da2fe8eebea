/*
 * Builds card face drawables for the tarot view according to each card's raster mode. Plain and
 * gradient faces come from the base ResourcesLoader, except GIF faces in NONE mode, which are
 * fetched whole through the ImageLoader. The two frame modes fetch a frame-seekable GIF on the IO
 * dispatcher and wrap it, so the card view can choose a frame through setRasterFrame. That frame
 * is used either directly or as an offset from the middle frame. Loads are tied to the given
 * fragment, whose context must be available when the loader is constructed.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import androidx.fragment.app.Fragment
import com.ixdarix.lib.tarot.content.res.ResourcesLoader
import com.ixdarix.lib.tarot.view.ICardRasterFrame
import com.ixdarix.lib.tarot.view.tarot.Card
import com.ixdarix.lib.tarot.view.tarot.CardRasterMode
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.network.image.resource.gif.GifFrameDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TarotTypeResourcesLoader(
    private val fragment: Fragment,
    private val imageLoader: ImageLoader,
) : ResourcesLoader(fragment.requireContext()) {
    override suspend fun onCreateCardFaceDrawable(
        card: Card,
        mode: CardRasterMode,
        cardSize: CardSize,
        frameSize: CardSize,
    ): Drawable? =
        when (mode) {
            CardRasterMode.NONE -> {
                // Only the URI path is tested, ignoring case, so "/cards/Sun.GIF" counts as a GIF
                // while a query string is never looked at.
                if (card.faceUri.path?.lowercase()?.contains(".gif") == true) {
                    withContext(Dispatchers.IO) {
                        // The !! makes a null result from the loader throw instead of producing no
                        // face.
                        imageLoader.get(fragment, card.faceUri)!!
                    }
                } else {
                    super.onCreateCardFaceDrawable(card, mode, cardSize, frameSize)
                }
            }

            CardRasterMode.GRADIENT -> {
                super.onCreateCardFaceDrawable(card, mode, cardSize, frameSize)
            }

            CardRasterMode.FRAME -> {
                withContext(Dispatchers.IO) {
                    // FRAME modes always load through getGifFrame; only a GifFrameDrawable
                    // gets wrapped, any other drawable is returned unchanged.
                    val drawable = imageLoader.getGifFrame(fragment, card.faceUri)!!
                    if (drawable is GifFrameDrawable) {
                        GifFrameDrawableWrapper(drawable)
                    } else {
                        drawable
                    }
                }
            }

            CardRasterMode.FRAME_START_FROM_MIDDLE -> {
                withContext(Dispatchers.IO) {
                    val drawable = imageLoader.getGifFrame(fragment, card.faceUri)!!
                    if (drawable is GifFrameDrawable) {
                        GifFrameStartFromMiddleDrawableWrapper(drawable)
                    } else {
                        drawable
                    }
                }
            }
        }

    private class GifFrameDrawableWrapper(
        private val drawable: GifFrameDrawable,
    ) : DrawableWrapperCompat(drawable), ICardRasterFrame {
        /**
         * The frame index goes straight to the GIF with no offset or clamping.
         */
        override fun setRasterFrame(frame: Int) {
            drawable.seekToFrame(frame)
        }
    }

    private class GifFrameStartFromMiddleDrawableWrapper(
        private val drawable: GifFrameDrawable,
    ) : DrawableWrapperCompat(drawable), ICardRasterFrame {
        companion object {
            // Middle frame index; for an even count the lower of the two middle frames.
            private fun getStartFrameIndex(frameCount: Int): Int =
                if (frameCount % 2 == 0) {
                    (frameCount / 2) - 1
                } else {
                    (frameCount - 1) / 2
                }
        }

        private val frameCount = drawable.frameCount()
        /**
         * For 10 frames the start index is 4, and for 9 frames it is also 4.
         */
        private val startFrame = getStartFrameIndex(frameCount)

        /**
         * The requested frame is added to the start frame and the result is clamped to the valid
         * range. With 10 frames, frame 7 gives 11, which is clamped to 9; frame -6 gives -2, which
         * becomes 0.
         */
        override fun setRasterFrame(frame: Int) {
            var index = startFrame + frame

            index =
                when {
                    index < 0 -> 0
                    index >= frameCount -> frameCount - 1
                    else -> index
                }

            drawable.seekToFrame(index)
        }
    }
}
