/*
 * Base throwable holding a remote result code and optional message.
 */
package com.dormelin.ixdarix.core.data.model.error

/**
 * 远程响应数据错误
 */
open class RemoteResultError(val code: String, message: String?) : Throwable(message) {
    /**
     * Formats as "[code] message"; a null message prints as "null".
     */
    override fun toString(): String = "[$code] $message"
}
