/*
 * Glide transform base whose cache identity is its class name plus version. Glide reaches it
 * through TransformWrapper, which uses key bytes for the disk cache and transform2 for the work.
 */
package com.dormelin.ixdarix.core.network.image.transform

import android.content.Context
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.Resource
import java.security.MessageDigest
import kotlin.LazyThreadSafetyMode

/**
 * Transform something like bitmap.
 *
 * @param T The transform target type.
 */
abstract class Transform<T> {
    internal abstract val version: Int

    /**
     * Computed lazily, once per instance, because a subclass's version is still unset while this
     * base constructor runs.
     */
    private val keyLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { computeKey(this) }
    internal val key: String get() = keyLazy.value

    private val keyBytesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { computeKeyBytes(this) }
    internal val keyBytes: ByteArray get() = keyBytesLazy.value

    internal abstract fun transform2(
        context: Context,
        resource: Resource<T>,
        width: Int,
        height: Int,
    ): Resource<T>

    /**
     * Equality depends only on the runtime class, not on fields such as tempFile.
     */
    override fun equals(other: Any?): Boolean = this::class.java.isInstance(other)

    override fun hashCode(): Int = key.hashCode()

    fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update(keyBytes)
    }

    companion object {
        private fun computeKey(transform: Transform<*>): String {
            return "${transform::class.java.name}.${transform.version}"
        }

        private fun computeKeyBytes(transform: Transform<*>): ByteArray {
            // Key.CHARSET is UTF-8, so equal keys always give equal digest bytes.
            return transform.key.toByteArray(Key.CHARSET)
        }
    }
}
