/*
 * Wraps Glide for the app's image work: preloading with no target, blocking fetches of drawables
 * or GIF frames, loading into an ImageView with optional callbacks, and batch downloads to files
 * reported as a Flow. The constructor registers the GIF-frame decoders and installs a default
 * OkHttp-backed loader for GlideUrl. Each download swaps a logging, per-host-limited client into
 * that same process-wide registry and puts the default back when its flow completes. Every load
 * path builds a Glide RequestBuilder, lets the caller adjust it through the nested Builder, then
 * starts it with preload, submit().get() or into.
 */
package com.dormelin.ixdarix.core.network.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import com.dormelin.ixdarix.core.network.image.cache.CacheStrategy
import com.dormelin.ixdarix.core.network.image.cache.toDiskCacheStrategy
import com.dormelin.ixdarix.core.network.image.resource.gif.ByteBufferGifFrameDecoder
import com.dormelin.ixdarix.core.network.image.resource.gif.GifFrameDrawable
import com.dormelin.ixdarix.core.network.image.resource.gif.GifFrameDrawableTransformation
import com.dormelin.ixdarix.core.network.image.resource.gif.StreamGifFrameDecoder
import com.dormelin.ixdarix.core.network.image.transform.TransformWrapper
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.dormelin.ixdarix.core.network.model.DownloadRequest
import com.dormelin.ixdarix.core.network.model.DownloadResult
import com.dormelin.ixdarix.core.network.model.DownloadState
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.nio.ByteBuffer
import javax.inject.Singleton
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * ImageLoader class for loading and downloading images using Glide.
 */
@Singleton
class ImageLoader(appContext: Context) {

    /**
     * Context passed to the constructor. It backs the target-less preload in load(url) and the
     * cache directory that deleteCoilCacheDir removes.
     */
    private val context: Context = appContext

    /**
     * Both factories are built once in init. The Glide registry entry for GlideUrl to InputStream
     * is switched between them with replace, never appended, so only one is active at a time.
     */
    private val clientLoaderFactory: OkHttpUrlLoader.Factory
    private val defaultLoaderFactory: OkHttpUrlLoader.Factory

    init {
        // Glide.get returns the process-wide Glide instance, so the decoders and the loader
        // registered below apply to every later Glide request in the app.
        val createdContext = Glide.get(appContext)
        val gifFrameDecoder = ByteBufferGifFrameDecoder(appContext)
        val registry = createdContext.registry
        val bitmapPool = registry.imageHeaderParsers
        val bitmapPool2 = createdContext.arrayPool
        // Appends to the "Animation" bucket so GifFrameDrawable can be decoded from a stream. The
        // stream decoder is given the registry's header parsers, the byte-buffer decoder created
        // above and the array pool.
        registry.append(
            "Animation",
            InputStream::class.java,
            GifFrameDrawable::class.java,
            StreamGifFrameDecoder(
                bitmapPool,
                gifFrameDecoder,
                bitmapPool2
            )
        )
        // Byte-buffer path for the same output type. getGifFrame relies on these two entries when
        // it asks Glide for GifFrameDrawable.
        registry.append(
            "Animation",
            ByteBuffer::class.java,
            GifFrameDrawable::class.java,
            gifFrameDecoder
        )
        // The builder first goes through ServerOverrideInterceptor.install, then gains BASIC HTTP
        // logging and a dispatcher allowing at most 2 concurrent requests per host. With 5
        // downloads to one host, 2 run and 3 wait in OkHttp's queue.
        val client = ServerOverrideInterceptor.install(OkHttpClient.Builder()).apply {
            val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }
            addInterceptor(httpLoggingInterceptor)
            val dispatcher = Dispatcher()
            dispatcher.maxRequestsPerHost = 2
            this.dispatcher(dispatcher)
        }.build()
        // The client built above is used only while a download flow is active. The default
        // factory, which also follows the server setting, is what gets restored afterwards.
        clientLoaderFactory = OkHttpUrlLoader.Factory(client)
        defaultLoaderFactory = OkHttpUrlLoader.Factory(ServerOverrideInterceptor.install(OkHttpClient.Builder()).build())
        // Installed at construction, so every GlideUrl load outside an active download goes
        // through this default client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, defaultLoaderFactory)
    }

    /**
     * Runs a Glide request for the given model without a target view.
     * @param url The URL of the image to load.
     * @param builder Optional configuration for the Glide request.
     */
    fun load(url: Any?, builder: Builder.() -> Unit = {}) {
        // Uses the stored context rather than a fragment or activity, so the request is not tied
        // to any UI lifecycle. preload() fetches into Glide's caches without showing the image
        // anywhere.
        val builder1 = Glide.with(context).load(url)
        Builder(builder1).apply(builder).requestBuilder.preload()
    }

    /**
     * Removes the "image_cache" folder under the app cache directory on the IO dispatcher. Returns
     * the result of deleteRecursively, which is false if any file could not be deleted, or null
     * when the folder does not exist.
     */
    suspend fun deleteCoilCacheDir(): Boolean? = withContext(Dispatchers.IO) {
        val cacheImageDir = context.cacheDir.resolve("image_cache")
        if (cacheImageDir.exists()) {
            cacheImageDir.deleteRecursively()
        } else {
            null
        }
    }

    /**
     * Downloads images using Glide with custom transformations and returns a Flow of download states.
     * @param downloadRequests A list of DownloadRequest objects containing the download URLs and transforms.
     * @return A Flow emitting DownloadState objects representing the download process.
     */
    fun download(
        fragment: Fragment,
        downloadRequests: List<DownloadRequest>,
    ): Flow<DownloadState> {
        // Glide's registry is shared across the whole process, so this swap also affects every
        // other Glide load that runs while the download flow is active. It is undone in
        // onCompletion below, through the same Glide, as the fragment may be gone by then.
        val glide = Glide.get(fragment.requireContext())
        glide.registry.replace(
            GlideUrl::class.java, InputStream::class.java, clientLoaderFactory
        )
        // Shared across the merged inner flows. Each inner flow only emits, and every append
        // happens in the single downstream map, so the list is appended in completion order.
        val temps = arrayListOf<DownloadResult>()
        // Concurrency equals the request count (at least 1, which flatMapMerge requires, so an empty
        // request list completes empty), so every download starts at once. Results arrive
        // in completion order, not request order.
        return downloadRequests.asFlow().flatMapMerge(maxOf(downloadRequests.size, 1)) {
            // Runs one request. The blocking submit().get() calls are acceptable here because
            // flowOn below moves this upstream onto Dispatchers.IO.
            flow {
                val transform = it.downloadTransform
                val temp = try {
                    if (transform != null) {
                        // Decodes a bitmap with both memory and disk caching off, then throws that
                        // bitmap away. The result is whatever file transform.tempFile names, and
                        // the existence check below decides whether it counts.
                        Glide.with(fragment).asBitmap().load(it.sourceFileUrl).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).transform(TransformWrapper(transform))
                            .submit().get()
                        transform.tempFile
                    } else {
                        // asFile returns the file Glide stored in its disk cache for this URL, not
                        // a copy owned by the caller.
                        Glide.with(fragment).asFile().load(it.sourceFileUrl).submit().get() as File
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Throwing here cancels the sibling downloads still running in flatMapMerge and
                // sends the stream to catch.
                if (temp == null || !temp.exists()) {
                    Log.e("ImageLoader", "Download failed: $it")
                    throw FileNotFoundException("Download failed.")
                }
                emit(DownloadResult(it, temp))
            }
        }.map {
            // Worked case with 3 requests: the collector sees Pending, then Progress(1, 3),
            // Progress(2, 3), then Success with all three results.
            temps += it
            if (temps.size == downloadRequests.size) {
                DownloadState.Success(temps)
            } else {
                DownloadState.Progress(temps.size, downloadRequests.size)
            }
        }.onStart { emit(DownloadState.Pending) }
            .catch { e ->
                emit(DownloadState.Failure(e))
                e.printStackTrace()
            }.onCompletion {
                glide.registry.replace(
                    GlideUrl::class.java, InputStream::class.java, defaultLoaderFactory
                )
            }.flowOn(Dispatchers.IO)
    }

    /**
     * Same pipeline as the Fragment overload, but requests follow the activity's lifecycle. The
     * registry is looked up again through Glide.get(activity) when restoring the default factory.
     */
    fun download(
        activity: FragmentActivity,
        downloadRequests: List<DownloadRequest>,
    ): Flow<DownloadState> {
        Glide.get(activity).registry.replace(
            GlideUrl::class.java, InputStream::class.java, clientLoaderFactory
        )
        val temps = arrayListOf<DownloadResult>()
        // With an empty list no inner flow exists, so the collector receives only Pending before
        // completion restores the default factory.
        return downloadRequests.asFlow().flatMapMerge(maxOf(downloadRequests.size, 1)) {
            flow {
                val transform = it.downloadTransform
                val temp = try {
                    if (transform != null) {
                        Glide.with(activity).asBitmap().load(it.sourceFileUrl).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).transform(TransformWrapper(transform))
                            .submit().get()
                        transform.tempFile
                    } else {
                        Glide.with(activity).asFile().load(it.sourceFileUrl).submit().get() as File
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (temp == null || !temp.exists()) {
                    Log.e("ImageLoader", "Download failed: $it")
                    throw FileNotFoundException("Download failed.")
                }
                emit(DownloadResult(it, temp))
            }
        }.map {
            temps += it
            if (temps.size == downloadRequests.size) {
                DownloadState.Success(temps)
            } else {
                DownloadState.Progress(temps.size, downloadRequests.size)
            }
        }.onStart { emit(DownloadState.Pending) }
            .catch { e ->
                emit(DownloadState.Failure(e))
                e.printStackTrace()
            }.onCompletion {
                Glide.get(activity).registry.replace(
                    GlideUrl::class.java, InputStream::class.java, defaultLoaderFactory
                )
            }.flowOn(Dispatchers.IO)
    }

    /**
     * Suspends on IO and blocks there for the result, so callers never block the main thread.
     * Every exception, including a cancelled or failed Glide request, is logged as a warning and
     * turned into null.
     */
    suspend fun get(
        fragment: Fragment,
        url: Any?,
        builder: Builder.() -> Unit = {},
    ): Drawable? = withContext(Dispatchers.IO) {
        try {
            val manager = Glide.with(fragment)
            // Chooses GIF decoding when the model's text contains ".gif" in any case. For example,
            // "…/a.GIF?w=1" goes to asGif and "…/a.png" to asDrawable. A null model takes the
            // drawable path.
            val requestBuilder = if (url?.toString()?.lowercase()?.contains(".gif") == true) {
                manager.asGif()
            } else {
                manager.asDrawable()
            }.load(url) as RequestBuilder<Drawable>
            // submit() with no size asks Glide for the image at its original dimensions.
            Builder(requestBuilder).apply(builder).requestBuilder.submit().get()
        } catch (e: Exception) {
            Log.w("ImageLoader", "get image failed: $url")
            null
        }
    }

    /**
     * Activity-scoped twin of the Fragment get: same GIF detection, null on any failure.
     */
    suspend fun get(
        activity: FragmentActivity,
        url: Any?,
        builder: ImageLoader.Builder.() -> Unit = {},
    ): Drawable? = withContext(Dispatchers.IO) {
        try {
            val manager = Glide.with(activity)
            val requestBuilder = if (url?.toString()?.lowercase()?.contains(".gif") == true) {
                manager.asGif()
            } else {
                manager.asDrawable()
            }.load(url) as RequestBuilder<Drawable>
            Builder(requestBuilder).apply(builder).requestBuilder.submit().get()
        } catch (e: Exception) {
            Log.w("ImageLoader", "get image failed: $url")
            null
        }
    }

    /**
     * Like get, but a GIF model is decoded into a GifFrameDrawable through the decoders registered
     * in init, instead of Glide's own GifDrawable.
     */
    suspend fun getGifFrame(
        fragment: Fragment,
        url: Any?,
        builder: Builder.() -> Unit = {},
    ): Drawable? = withContext(Dispatchers.IO) {
        return@withContext try {
            val manager = Glide.with(fragment)
            val requestBuilder = if (url?.toString()?.lowercase()?.contains(".gif") == true) {
                // decodeTypeOf restricts decoding to GifFrameDrawable, and lock() freezes those
                // options. The type-specific transformation applies FitCenter through
                // GifFrameDrawableTransformation, because a plain bitmap transformation would not
                // reach this custom type.
                manager.`as`(GifFrameDrawable::class.java)
                    .apply(
                        RequestOptions.decodeTypeOf(GifFrameDrawable::class.java).lock()
                    ).transform(
                        GifFrameDrawable::class.java,
                        GifFrameDrawableTransformation(FitCenter())
                    )
            } else {
                manager.asDrawable()
            }.load(url) as RequestBuilder<Drawable>
            Builder(requestBuilder).apply(builder).requestBuilder.submit().get()
        } catch (e: Exception) {
            Log.w("ImageLoader", "get gif frame failed: $url")
            null
        }
    }

    /**
     * Delegates to the private load with a RequestManager bound to the fragment, so Glide clears
     * the request when the fragment's lifecycle ends.
     */
    fun loadInto(
        fragment: Fragment,
        url: Any?,
        view: ImageView,
        onStart: ((url: Any?) -> Unit)? = null,
        onClear: ((url: Any?) -> Unit)? = null,
        onError: ((url: Any?, cause: Throwable) -> Unit)? = null,
        onSuccess: ((url: Any?, resource: Drawable) -> Unit)? = null,
        builder: Builder.() -> Unit = {},
    ) {
        val requestManager = Glide.with(fragment)
        load(
            requestManager = requestManager,
            url = url,
            view = view,
            onStart = onStart,
            onClear = onClear,
            onError = onError,
            onSuccess = onSuccess,
            builder = builder
        )
    }

    /**
     * Same as the Fragment variant, but bound to the activity's lifecycle.
     */
    fun loadInto(
        activity: FragmentActivity,
        url: Any?,
        view: ImageView,
        onStart: ((url: Any?) -> Unit)? = null,
        onClear: ((url: Any?) -> Unit)? = null,
        onError: ((url: Any?, cause: Throwable) -> Unit)? = null,
        onSuccess: ((url: Any?, resource: Drawable) -> Unit)? = null,
        builder: Builder.() -> Unit = {},
    ) {
        val requestManager = Glide.with(activity)
        load(
            requestManager = requestManager,
            url = url,
            view = view,
            onStart = onStart,
            onClear = onClear,
            onError = onError,
            onSuccess = onSuccess,
            builder = builder
        )
    }

    private fun load(
        requestManager: RequestManager,
        url: Any?,
        view: ImageView,
        onStart: ((url: Any?) -> Unit)?,
        onClear: ((url: Any?) -> Unit)?,
        onError: ((url: Any?, cause: Throwable) -> Unit)?,
        onSuccess: ((url: Any?, resource: Drawable) -> Unit)?,
        builder: Builder.() -> Unit,
    ) {
        val requestBuilder = requestManager.load(url)
        // Caller options are applied before the listener and target are attached, so caller code
        // cannot replace the listener installed below.
        var builderWrapper = Builder(requestBuilder).apply(builder)
        var builderPlus = builderWrapper.requestBuilder
        if (onError != null || onSuccess != null) {
            // The listener is attached only when a success or error callback exists. Both methods
            // return false, so Glide still hands the result to the target, or applies the error
            // drawable, as usual.
            builderPlus = builderPlus.listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    Log.e(
                        "ImageLoader",
                        "onResourceReady: ${Thread.currentThread().name}"
                    )
                    onSuccess?.invoke(url, resource)
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Glide may pass a null exception. A generic Throwable is substituted so
                    // onError always receives a non-null cause.
                    onError?.invoke(url, e ?: Throwable("Unknown error"))
                    return false
                }
            })
        }
        // A custom target is needed only to observe start and clear events. The plain ImageView
        // path below is used otherwise.
        if (onStart != null || onClear != null) {
            // Mirror the scale-type based transformation Glide applies when loading into an ImageView
            if (
                !builderPlus.isTransformationSet &&
                builderPlus.isTransformationAllowed &&
                view.scaleType != null
            ) {
                // Applies only when the caller set no transformation. For example, a CENTER_CROP
                // view gets optionalCenterCrop, FIT_XY is given center-inside, and CENTER or
                // MATRIX leave the request unchanged.
                builderPlus = when (view.scaleType) {
                    ImageView.ScaleType.CENTER_CROP -> builderPlus.optionalCenterCrop()
                    ImageView.ScaleType.CENTER_INSIDE -> builderPlus.optionalCenterInside()
                    ImageView.ScaleType.FIT_CENTER,
                    ImageView.ScaleType.FIT_START,
                    ImageView.ScaleType.FIT_END -> builderPlus.optionalFitCenter()

                    ImageView.ScaleType.FIT_XY -> builderPlus.optionalCenterInside()
                    ImageView.ScaleType.CENTER,
                    ImageView.ScaleType.MATRIX -> builderPlus

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Each override calls super first, so the placeholder or cleared state is already
            // shown when the callback runs.
            builderPlus.into(object : DrawableImageViewTarget(view) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    onStart?.invoke(url)
                }

                override fun onLoadCleared(errorDrawable: Drawable?) {
                    super.onLoadCleared(errorDrawable)
                    onClear?.invoke(url)
                }
            })
        } else {
            // into(ImageView) lets Glide apply its own scale-type transformation, which is why the
            // branch above mirrors it only for the custom target.
            builderPlus.into(view)
        }
    }

    /**
     * Builder class for configuring Glide requests.
     */
    class Builder(builder: RequestBuilder<Drawable>) {

        /**
         * Holds the request as modified so far. Every option method reassigns it, and callers read
         * it after apply(builder) to start the request.
         */
        var requestBuilder: RequestBuilder<Drawable> = builder

        /**
         * Sets the cache strategy for the Glide request.
         * @param cacheStrategy The cache strategy to use.
         * @return The Builder instance.
         */
        fun diskCacheStrategy(cacheStrategy: CacheStrategy): Builder = apply {
            // CacheStrategy is converted by toDiskCacheStrategy, and the resulting Glide strategy
            // controls which data Glide writes to and reads from its disk cache.
            requestBuilder =
                requestBuilder.diskCacheStrategy(cacheStrategy.toDiskCacheStrategy()) as RequestBuilder<Drawable>
        }

        /**
         * isNeedTransition goes to setCrossFadeEnabled. In Glide this decides whether the previous
         * drawable fades out while the new one fades in over the given duration in milliseconds.
         */
        fun crossFadeWithDuration(duration: Int, isNeedTransition: Boolean): Builder = apply {
            val options = DrawableTransitionOptions.withCrossFade(
                DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(isNeedTransition)
            )
            requestBuilder = requestBuilder.transition(options)
        }

        fun crossFade(isNeedTransition: Boolean = false): Builder = apply {
            // A 300 ms transition, with the previous-drawable fade off by default.
            crossFadeWithDuration(300, isNeedTransition)
        }

        fun placeholder(placeholder: Drawable?): Builder = apply {
            requestBuilder = requestBuilder.placeholder(placeholder) as RequestBuilder<Drawable>
        }

        fun signature(signature: String): Builder = apply {
            // The string becomes part of Glide's cache key. Changing it for the same URL forces a
            // fresh load instead of a cached hit.
            requestBuilder = requestBuilder.signature(ObjectKey(signature)) as RequestBuilder<Drawable>
        }

        fun skipMemoryCache(skipMemoryCache: Boolean): Builder = apply {
            // When true, Glide neither reads nor writes its memory cache for this request, but the
            // disk cache still follows the disk strategy.
            requestBuilder =
                requestBuilder.skipMemoryCache(skipMemoryCache) as RequestBuilder<Drawable>
        }

        companion object
    }

    companion object
}
