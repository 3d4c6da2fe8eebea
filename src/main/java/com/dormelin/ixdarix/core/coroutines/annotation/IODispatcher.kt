/*
 * Qualifier annotation marking the CoroutineDispatcher binding meant for blocking I/O work.
 */
package com.dormelin.ixdarix.core.coroutines.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IODispatcher
