package com.dormelin.ixdarix.core.data.model.error

/**
 * 未知错误
 */
class RemoteUnknownError(code: String, message: String?) : RemoteResultError(code, message)
