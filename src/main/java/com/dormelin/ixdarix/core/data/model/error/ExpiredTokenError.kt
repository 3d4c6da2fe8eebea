package com.dormelin.ixdarix.core.data.model.error

/**
 * 过期 token 错误
 */
class ExpiredTokenError(code: String, message: String?) : RemoteResultError(code, message)
