/*
 * Declares a qualifier annotation, kept at runtime, that marks one of several injected bindings of
 * the same type so the injector can tell them apart.
 */
package com.dormelin.ixdarix.core.network.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ImageLoaderCallFactory
