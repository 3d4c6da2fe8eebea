package com.dormelin.ixdarix.core.data.model.error

/**
 * 余额不足错误
 */
class BalanceInsufficientError(code: String, message: String?) : RemoteResultError(code, message)
