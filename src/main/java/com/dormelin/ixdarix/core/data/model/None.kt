package com.dormelin.ixdarix.core.data.model

import kotlinx.serialization.Serializable

/**
 * 表示没有任何数据返回的空对象。
 */
@Serializable
class None
