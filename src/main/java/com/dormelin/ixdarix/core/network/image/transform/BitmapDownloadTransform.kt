/*
 * Base for bitmap transforms that return the transformed bitmap to Glide and also write a PNG copy
 * of it to tempFile. transform2 passes the resource to an inner Glide BitmapTransformation, which
 * calls transformAndSave, which runs the subclass's applyTransform and then saves the result.
 */
package com.dormelin.ixdarix.core.network.image.transform

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

abstract class BitmapDownloadTransform(tempFile: File) : DownloadTransform<Bitmap>(tempFile) {
    /**
     * Part of the cache key built in Transform, as "<class name>.1"; raising it stops older cached
     * results from matching.
     */
    override val version: Int = 1

    private val bitmapTransformation = object : BitmapTransformation() {
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int,
        ): Bitmap {
            // Glide's BitmapTransformation unwraps the resource before this call and wraps the
            // returned bitmap afterwards.
            return transformAndSave(pool, toTransform, outWidth, outHeight)
        }
    }

    override fun transform2(
        context: Context,
        resource: Resource<Bitmap>,
        width: Int,
        height: Int,
    ): Resource<Bitmap> {
        return bitmapTransformation.transform(context, resource, width, height)
    }

    internal fun transformAndSave(
        pool: BitmapPool,
        toTransform: Bitmap,
        width: Int,
        height: Int,
    ): Bitmap {
        val transformed = applyTransform(toTransform, width, height)
        // An existing file is removed before it is rewritten; otherwise missing parent directories
        // are created so that the stream can open the path.
        if (tempFile.exists()) {
            tempFile.delete()
        } else {
            val parentDir = tempFile.parentFile
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }
        }
        // The stream is closed even if compress throws.
        FileOutputStream(tempFile).use { os ->
            transformed.compress(Bitmap.CompressFormat.PNG, 100, os)
        }
        return transformed
    }

    abstract fun applyTransform(bitmap: Bitmap, width: Int, height: Int): Bitmap

    companion object
}
