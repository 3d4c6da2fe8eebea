/*
 * Hilt module that supplies the app-wide Json and two OkHttp call factories as singletons. Both
 * factories start from ServerOverrideInterceptor.install, so API and image requests follow the
 * same server setting. Only the API factory adds JSON rewriting, basic logging and explicit
 * timeouts.
 */
package com.dormelin.ixdarix.core.network.di

import com.dormelin.ixdarix.core.network.interceptor.JsonRewriteInterceptor
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.dormelin.ixdarix.core.network.qualifiers.ImageLoaderCallFactory
import com.dormelin.ixdarix.core.network.qualifiers.NetworkCallFactory
import com.dormelin.ixdarix.core.model.json
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /** The app's one Json setup (tolerant decoding: the server omits, adds and nulls fields). */
    @Provides
    @Singleton
    fun providesJson(): Json = json

    /**
     * Interceptors run in the order they are added: the server rewrite first, then JSON rewriting,
     * then logging, so the log shows the rewritten URL.
     */
    @Provides
    @Singleton
    @NetworkCallFactory
    fun providesNetworkCallFactory(): Call.Factory = ServerOverrideInterceptor.install(OkHttpClient.Builder())
        .addInterceptor(JsonRewriteInterceptor())
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * A plain client with OkHttp's default timeouts. ServerGlideModule calls this function
     * directly, so Glide gets its own instance apart from the Hilt singleton.
     */
    @Provides
    @Singleton
    @ImageLoaderCallFactory
    fun providesImageLoaderCallFactory(): Call.Factory = ServerOverrideInterceptor.install(OkHttpClient.Builder())
        .build()
}
