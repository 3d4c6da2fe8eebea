/*
 * String codes that resultOrThrowError matches against Response.code.
 */
package com.dormelin.ixdarix.core.data.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Status codes the server returns in [Response.code].
 */
@Retention(AnnotationRetention.SOURCE)
annotation class StatusCode {
    companion object {
        const val SUCCESS = "200"
        const val MISS_ARGUMENT = "300"
        const val SERVER_ERROR = "400"
        const val INVALID_TOKEN = "500"
        /**
         * ERROR is the only code whose message text decides the exception type.
         */
        const val ERROR = "100"
    }
}
