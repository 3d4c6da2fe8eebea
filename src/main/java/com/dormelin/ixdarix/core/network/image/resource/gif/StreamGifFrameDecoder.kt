/*
 * Lets Glide decode GIFs that arrive as streams. handles asks the registered header parsers for
 * the image type. decode reads the whole stream into a byte array and hands it to the ByteBuffer
 * decoder, which does the parsing and sampling.
 */
package com.dormelin.ixdarix.core.network.image.resource.gif

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream
import java.nio.ByteBuffer

/** Reads a GIF stream into memory and hands it to the byte-buffer decoder. */
class StreamGifFrameDecoder(
    private val parsers: List<ImageHeaderParser>,
    private val byteBufferDecoder: ResourceDecoder<ByteBuffer, GifFrameDrawable>,
    private val arrayPool: ArrayPool,
) : ResourceDecoder<InputStream, GifFrameDrawable> {

    override fun handles(source: InputStream, options: Options): Boolean =
        ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<GifFrameDrawable>? {
        // The full GIF is read into memory, and the ByteBuffer decoder keeps this buffer as its
        // source of frames.
        val bytes = source.readBytes()
        return byteBufferDecoder.decode(ByteBuffer.wrap(bytes), width, height, options)
    }
}
