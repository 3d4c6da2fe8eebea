/*
 * Declares an empty Hilt module interface installed in the singleton component.
 */
package com.dormelin.ixdarix.feature.tarot.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module @InstallIn(SingletonComponent::class) interface ViewModelModule
