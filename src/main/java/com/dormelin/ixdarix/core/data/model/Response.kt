/*
 * Holds a server reply's code, payload and message, and turns it into either the payload or a
 * typed exception. resultOrThrowError maps each StatusCode to an error type, and
 * nonNullResultOrThrowError adds a null check on top.
 */
package com.dormelin.ixdarix.core.data.model

import com.dormelin.ixdarix.core.data.model.error.BalanceInsufficientError
import com.dormelin.ixdarix.core.data.model.error.ExpiredTokenError
import com.dormelin.ixdarix.core.data.model.error.RemoteDataNullError
import com.dormelin.ixdarix.core.data.model.error.RemoteUnknownError
import kotlinx.serialization.Serializable

@Serializable
data class Response<T>(
    val code: String? = null,
    val data: T? = null,
    val message: String? = null,
)

/**
 * Only SUCCESS returns normally, and data may still be null then.
 */
fun <T> Response<T>.resultOrThrowError(): T? = when (code) {
    StatusCode.SUCCESS -> data
    StatusCode.MISS_ARGUMENT, StatusCode.SERVER_ERROR -> throw RemoteUnknownError(code, message)
    StatusCode.INVALID_TOKEN -> throw ExpiredTokenError(code, message)
    StatusCode.ERROR -> {
        // Exact string equality, so a message with extra text becomes RemoteUnknownError.
        if ("余额不足" == message) {
            throw BalanceInsufficientError(code, message)
        }
        throw RemoteUnknownError(code, message)
    }

    else -> throw RemoteUnknownError(code ?: "", message)
}

fun <T> Response<T>.nonNullResultOrThrowError(): T {
    return resultOrThrowError() ?: throw RemoteDataNullError()
}

/**
 * Substring match on the message; a null message gives false.
 */
fun RemoteUnknownError.isAlreadyUnlocked(): Boolean = message?.contains("已经解锁") == true
