/*
 * Registers an OkHttp-backed loader with Glide, so every image URL is fetched through the
 * image-loader client and follows its server override. Glide calls registerComponents while it
 * sets itself up; applyOptions changes nothing.
 */
package com.dormelin.ixdarix.core.network.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.dormelin.ixdarix.core.network.di.NetworkModule
import java.io.InputStream

/**
 * Makes every Glide load of the app fetch URLs through OkHttp with the image-loader call factory,
 * so image requests follow the server setting (`ixdarix.server`) like the API calls. Declared in
 * the manifest (meta-data value "GlideModule"), which Glide reads as there is no generated module.
 */
@Suppress("DEPRECATION")
class ServerGlideModule : com.bumptech.glide.module.GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace drops Glide's default loaders from GlideUrl to InputStream, so every URL load
        // goes through this client.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(NetworkModule.providesImageLoaderCallFactory())
        )
    }
}
