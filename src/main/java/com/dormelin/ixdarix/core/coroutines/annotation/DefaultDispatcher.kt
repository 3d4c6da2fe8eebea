/*
 * Qualifier annotation marking the CoroutineDispatcher binding meant for CPU-bound work.
 */
package com.dormelin.ixdarix.core.coroutines.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
