/*
 * Lets a value through only if the period has passed since the last emitted value.
 */
package com.dormelin.ixdarix.core.designsystem.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 将流限制为仅在指定的 [periodMillis] 期间内仅发出第一个值。
 */
fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> = flow {
    var lastTime = 0L
    collect { value ->
        val currentTime = System.currentTimeMillis()
        // With a period of 500, values at 1000, 1300 and 1600 give 1000 and 1600.
        if (currentTime - lastTime >= periodMillis) {
            lastTime = currentTime
            emit(value)
        }
    }
}
