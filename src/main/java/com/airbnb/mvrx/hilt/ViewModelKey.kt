package com.airbnb.mvrx.hilt

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Map key annotation used with Dagger's multi-binding feature.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey(val value: KClass<*>)
