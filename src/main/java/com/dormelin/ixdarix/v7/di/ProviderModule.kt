package com.dormelin.ixdarix.v7.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings yet, but is still installed in the singleton component.
 */
@Module
@InstallIn(SingletonComponent::class)
interface ProviderModule
