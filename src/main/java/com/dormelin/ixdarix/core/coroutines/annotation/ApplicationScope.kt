/*
 * Qualifier annotation that tells Hilt which CoroutineScope binding is the application-wide one.
 */
package com.dormelin.ixdarix.core.coroutines.annotation

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationScope
