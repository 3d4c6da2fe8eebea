/*
 * Creates Retrofit service instances, each bound to one base URL. All of them share the injected
 * call factory and one JSON converter. The converter is built once per Network and reused for
 * every service.
 */
package com.dormelin.ixdarix.core.network

import com.dormelin.ixdarix.core.network.qualifiers.NetworkCallFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The new stack: builds Retrofit services that decode bodies with kotlinx.serialization and send
 * requests through the shared call factory.
 */
@Singleton
class Network @Inject constructor(
    @NetworkCallFactory private val callFactory: Call.Factory,
    private val json: Json,
) {
    private val converterFactory = json.asConverterFactory("application/json; charset=UTF-8".toMediaType())

    /**
     * Nothing is cached here: each call builds a new Retrofit. Retrofit rejects a baseUrl whose
     * path does not end in "/".
     */
    fun <T> create(baseUrl: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .callFactory(callFactory)
        .addConverterFactory(converterFactory)
        .build()
        .create(service)
}
