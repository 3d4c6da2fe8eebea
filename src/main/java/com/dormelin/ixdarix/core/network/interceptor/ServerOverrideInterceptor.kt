/*
 * An OkHttp interceptor that, when a server setting is present, rewrites each request's scheme,
 * host and port to that server and records the original host in a header. The setting is read on
 * every request, so a changed property applies from the next call on. Path, query, other headers
 * and the body pass through unchanged. Clients get the interceptor through install, which
 * NetworkModule uses for both of its clients.
 */
package com.dormelin.ixdarix.core.network.interceptor

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * Points every request at one server chosen by a setting, keeping the host names in the code.
 *
 * The setting is the system property `ixdarix.server` (or, when that is unset, the environment
 * variable `IXDARIX_SERVER`), e.g. `http://127.0.0.1:8080`. When set, the scheme, host and port
 * of each request are replaced by the setting's, path and query stay, and the original
 * `host[:port]` goes along in the header [ORIGINAL_HOST_HEADER]. When unset, requests go out
 * unchanged.
 */
class ServerOverrideInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A missing or unparsable setting leaves the request exactly as it was.
        val server = serverUrl() ?: return chain.proceed(request)
        return chain.proceed(
            request.newBuilder()
                .url(rewrite(request.url, server))
                .header(ORIGINAL_HOST_HEADER, hostOf(request.url))
                .build()
        )
    }

    companion object {
        const val PROPERTY = "ixdarix.server"
        const val ENVIRONMENT = "IXDARIX_SERVER"
        const val ORIGINAL_HOST_HEADER = "X-Ixdarix-Host"

        /** The server that the setting names, or null when none is set. */
        @JvmStatic
        fun serverUrl(): HttpUrl? {
            // A blank property falls through to the environment variable, and a blank environment
            // value counts as unset.
            val value = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }
                ?: System.getenv(ENVIRONMENT)?.takeIf { it.isNotBlank() }
                ?: return null
            // The value is trimmed before parsing; one that OkHttp cannot read as an http or https
            // URL gives null, the same as unset.
            return value.trim().toHttpUrlOrNull()
        }

        @JvmStatic
        fun rewrite(url: HttpUrl, server: HttpUrl): HttpUrl = url.newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()

        /**
         * The port is left out when it is the scheme's default: https on 443 gives "host", while
         * http on 8080 gives "host:8080".
         */
        private fun hostOf(url: HttpUrl): String =
            if (url.port == HttpUrl.defaultPort(url.scheme)) url.host else "${url.host}:${url.port}"

        /** Adds the interceptor to [builder]; every OkHttp client of the app is built through this. */
        @JvmStatic
        fun install(builder: OkHttpClient.Builder): OkHttpClient.Builder =
            builder.addInterceptor(ServerOverrideInterceptor())
    }
}
