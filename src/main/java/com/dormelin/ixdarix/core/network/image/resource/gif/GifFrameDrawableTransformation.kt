package com.dormelin.ixdarix.core.network.image.resource.gif

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest

/** Applies a bitmap transformation to every frame of a [GifFrameDrawable]. */
class GifFrameDrawableTransformation(
    private val wrapped: Transformation<Bitmap>,
) : Transformation<GifFrameDrawable> {

    override fun transform(
        context: Context,
        resource: Resource<GifFrameDrawable>,
        outWidth: Int,
        outHeight: Int,
    ): Resource<GifFrameDrawable> {
        // The same resource comes back: Glide recycles a decoded resource that a transformation
        // replaces, and with it the decoder that the drawable reads its frames from.
        resource.get().withTransformation(wrapped, outWidth, outHeight)
        return resource
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        wrapped.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean =
        other is GifFrameDrawableTransformation && wrapped == other.wrapped

    override fun hashCode(): Int = wrapped.hashCode()
}
