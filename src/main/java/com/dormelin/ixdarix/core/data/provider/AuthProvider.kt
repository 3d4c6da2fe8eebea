/*
 * Builds the signed parameter map for requests from subclass-supplied authorization, channel and
 * version, adding a fixed platform and a seconds timestamp.
 */
package com.dormelin.ixdarix.core.data.provider

import com.dormelin.ixdarix.core.data.util.md5Hex

abstract class AuthProvider {
    fun getAuthParams(): Map<String, String> {
        val authorization = getAuthorization()
        // Seconds, e.g. 12345678 ms gives "12345"; this one string is hashed and sent as time.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        return mapOf(
            "authorization" to authorization,
            "channel" to getChannel(),
            "platform" to "android",
            "SecretKey" to "$authorization$timestamp${Companion.SECRET_KEY}".md5Hex(),
            "time" to timestamp,
            "version" to getVersion(),
        )
    }

    abstract fun getAuthorization(): String

    abstract fun getChannel(): String

    abstract fun getVersion(): String

    companion object {
        private const val SECRET_KEY = "YOUR_SIGN_SALT"
    }
}
