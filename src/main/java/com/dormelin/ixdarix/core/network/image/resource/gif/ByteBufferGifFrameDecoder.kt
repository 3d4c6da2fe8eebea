/*
 * Turns a GIF held in a ByteBuffer into a seekable single-frame drawable for Glide. handles checks
 * the leading bytes. decode parses the header, picks a downsample factor from the requested size,
 * and builds a StandardGifDecoder over Glide's bitmap and array pools. Frames are decoded later,
 * on demand, by GifFrameDrawable.
 */
package com.dormelin.ixdarix.core.network.image.resource.gif

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.nio.ByteBuffer

/** Decodes GIF bytes into a [GifFrameDrawable]. */
class ByteBufferGifFrameDecoder(context: Context) : ResourceDecoder<ByteBuffer, GifFrameDrawable> {

    /**
     * Keeps the application context when there is one, so a decoder created from an activity does
     * not hold on to it.
     */
    private val context: Context = context.applicationContext ?: context

    override fun handles(source: ByteBuffer, options: Options): Boolean = isGif(source)

    override fun decode(source: ByteBuffer, width: Int, height: Int, options: Options): Resource<GifFrameDrawable>? {
        val header = GifHeaderParser().setData(source).parseHeader()
        // Returning null reports to Glide that nothing was decoded, for example for a GIF with no
        // frames or a bad header.
        if (header.numFrames <= 0 || header.status != GifDecoder.STATUS_OK) return null
        val glide = Glide.get(context)
        val decoder = StandardGifDecoder(
            GifBitmapProvider(glide.bitmapPool, glide.arrayPool),
            header,
            source,
            sampleSize(header.width, header.height, width, height),
        )
        decoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888)
        return GifFrameDrawableResource(GifFrameDrawable(context, decoder))
    }

    companion object {
        internal fun isGif(source: ByteBuffer): Boolean {
            // Six bytes are needed, the length of a GIF signature with its version, though only
            // the first three are compared. Absolute get leaves the buffer position unchanged.
            if (source.remaining() < 6) return false
            val start = source.position()
            return source.get(start) == 'G'.code.toByte() &&
                source.get(start + 1) == 'I'.code.toByte() &&
                source.get(start + 2) == 'F'.code.toByte()
        }

        /** Largest power of two that keeps the frame at least the target size. */
        internal fun sampleSize(srcWidth: Int, srcHeight: Int, targetWidth: Int, targetHeight: Int): Int {
            // Without a target size, frames decode at full size.
            if (targetWidth <= 0 || targetHeight <= 0) return 1
            // The smaller ratio is taken so neither side drops below the target. For example,
            // 400x300 to 100x100 gives min(4, 3) = 3, which rounds down to 2.
            val exact = minOf(srcHeight / targetHeight, srcWidth / targetWidth)
            return if (exact <= 1) 1 else Integer.highestOneBit(exact)
        }
    }
}
