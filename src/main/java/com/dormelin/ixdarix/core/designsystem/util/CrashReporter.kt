/*
 * Forwards crash-reporting calls to a single replaceable Reporter and drops them while none is
 * set. The user id is kept here so that a reporter set later still receives it.
 */
package com.dormelin.ixdarix.core.designsystem.util

object CrashReporter {

    private var reporter: Reporter? = null
    private var userId: String? = null

    fun setReporter(reporter: Reporter?) {
        this.reporter = reporter
        reporter?.setUserId(userId)
    }

    fun setUserId(userId: String?) {
        this.userId = userId
        reporter?.setUserId(userId)
    }

    /**
     * Custom keys and exceptions are not stored, so any sent before setReporter are lost.
     */
    fun setCustomKey(key: String, value: String) = reporter?.setCustomKey(key, value)

    fun recordException(throwable: Throwable) = reporter?.recordException(throwable)

    interface Reporter {
        fun setUserId(userId: String?)
        fun setCustomKey(key: String, value: String)
        fun recordException(throwable: Throwable)
    }
}
