package com.dormelin.ixdarix.core.data.model.error

/**
 * 数据为 null 错误
 */
class RemoteDataNullError : RemoteResultError("", "Remote data is null.")
