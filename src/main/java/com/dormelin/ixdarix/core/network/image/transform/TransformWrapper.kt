/*
 * Adapts a Transform to Glide's Transformation interface. The cache key, the work and equality are
 * all taken from the wrapped transform, so wrappers around equal transforms count as the same
 * cache entry.
 */
package com.dormelin.ixdarix.core.network.image.transform

import android.content.Context
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest

internal class TransformWrapper<T>(val transform: Transform<T>) : Transformation<T> {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        transform.updateDigest(messageDigest)
    }

    override fun transform(
        context: Context,
        resource: Resource<T>,
        outWidth: Int,
        outHeight: Int,
    ): Resource<T> {
        return transform.transform2(context, resource, outWidth, outHeight)
    }

    override fun equals(other: Any?): Boolean {
        // Must agree with hashCode for Glide's cache key lookups.
        return other is TransformWrapper<*> && this.transform == other.transform
    }

    override fun hashCode(): Int {
        return transform.hashCode()
    }
}
