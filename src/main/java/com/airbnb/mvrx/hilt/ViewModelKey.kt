package com.airbnb.mvrx.hilt

import dagger.MapKey

/**
 * Map key annotation used with Dagger's multi-binding feature.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class ViewModelKey()
