/*
 * Turns an image, given as a content URI or an in-memory Bitmap, into a size-limited, compressed
 * file in a cache directory. Each entry point builds a suspend action that writes the raw image to
 * a file named from simpleFileName, then hands it to compressBlocking. compressBlocking runs that
 * action on a coroutine context and applies the Compressor library's DefaultConstraint to the
 * written file. The plain variants fix the context to Dispatchers.IO, while the WithContext
 * variants let the caller choose it, and every call blocks its thread until the file is ready.
 */
package com.dormelin.ixdarix.core.extension

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import id.zelory.compressor.constraint.DefaultConstraint
import id.zelory.compressor.extension
import id.zelory.compressor.saveBitmap
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object CompressorExt {
    /**
     * Unlike compressBitmap, this has no defaults, so the caller must give every size and quality
     * value.
     */
    fun compressImage(
        appContext: Context,
        imageUri: Uri,
        cacheDir: File,
        simpleFileName: String,
        width: Int,
        height: Int,
        format: Bitmap.CompressFormat,
        quality: Int,
    ): File = compressImageWithContext(
        appContext = appContext,
        imageUri = imageUri,
        cacheDir = cacheDir,
        simpleFileName = simpleFileName,
        width = width,
        height = height,
        format = format,
        quality = quality,
        coroutineContext = Dispatchers.IO,
    )

    fun compressImageWithContext(
        appContext: Context,
        imageUri: Uri,
        cacheDir: File,
        simpleFileName: String,
        width: Int,
        height: Int,
        format: Bitmap.CompressFormat,
        quality: Int,
        coroutineContext: CoroutineContext,
    ): File = compressBlocking(width, height, format, quality, coroutineContext) {
        writeUriToFile(
            context = appContext,
            uri = imageUri,
            format = format,
            directory = cacheDir,
            simpleFileName = simpleFileName,
        )
    }

    /**
     * With the defaults, a bitmap is written as JPEG, fitted to 612 by 816, and recompressed at
     * quality 80.
     */
    fun compressBitmap(
        bitmap: Bitmap,
        cacheDir: File,
        simpleFileName: String,
        width: Int = 612,
        height: Int = 816,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int = 80,
    ): File = compressBitmapWithContext(
        bitmap = bitmap,
        cacheDir = cacheDir,
        simpleFileName = simpleFileName,
        width = width,
        height = height,
        format = format,
        quality = quality,
        coroutineContext = Dispatchers.IO,
    )

    fun compressBitmapWithContext(
        bitmap: Bitmap,
        cacheDir: File,
        simpleFileName: String,
        width: Int,
        height: Int,
        format: Bitmap.CompressFormat,
        quality: Int,
        coroutineContext: CoroutineContext,
    ): File = compressBlocking(width, height, format, quality, coroutineContext) {
        writeBitmapToFile(
            bitmap = bitmap,
            format = format,
            directory = cacheDir,
            simpleFileName = simpleFileName,
        )
    }

    // Blocks the caller, produces the file on [context] and shrinks it to the given size and quality.
    fun compressBlocking(
        width: Int,
        height: Int,
        format: Bitmap.CompressFormat,
        quality: Int,
        context: CoroutineContext,
        action: suspend () -> File,
    ): File {
        // runBlocking parks the calling thread, so the file is complete once this returns.
        return runBlocking {
            // The write done by action and the constraint's decoding both run on the given
            // context, not on the caller's thread.
            withContext(context) {
                // The constraint works on the file produced by action, using these width, height,
                // format and quality values, and its result is the returned File.
                DefaultConstraint(
                    width,
                    height,
                    format,
                    quality,
                ).satisfy(action())
            }
        }
    }

    private fun writeUriToFile(
        context: Context,
        uri: Uri,
        format: Bitmap.CompressFormat,
        directory: File,
        simpleFileName: String,
    ): File {
        // The URI and bitmap paths build the same name, so for simpleFileName "photo" and JPEG
        // both write image_photo.jpg and replace each other's output.
        val source = directory.resolve("image_$simpleFileName.${format.extension()}")
        directory.mkdirs()
        // Removes a file left by an earlier call with the same name before the new copy is
        // written.
        if (source.exists()) source.delete()

        // openInputStream can return null, which is turned into an IOException here.
        val inputStream = context.contentResolver.openInputStream(uri) ?: throw IOException("Unable to open uri: $uri")
        // use closes both streams even when copyTo throws.
        inputStream.use { input ->
            source.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return source
    }

    private fun writeBitmapToFile(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        directory: File,
        simpleFileName: String,
    ): File {
        val source = directory.resolve("image_$simpleFileName.${format.extension()}")
        directory.mkdirs()
        if (source.exists()) source.delete()

        // No quality is passed here, because the requested quality is applied later by the
        // constraint in compressBlocking.
        saveBitmap(bitmap, source, format)
        return source
    }

    private fun copyFileToDirectory(
        directory: File,
        sourceFile: File,
    ): File {
        val dest = directory.resolve(sourceFile.name)
        // With overwrite set to true, an existing file of the same name in directory is replaced.
        return sourceFile.copyTo(dest, true)
    }

    private fun copyFileAction(
        directory: File,
        sourceFile: File,
    ): suspend () -> File = {
        copyFileToDirectory(directory, sourceFile)
    }
}
