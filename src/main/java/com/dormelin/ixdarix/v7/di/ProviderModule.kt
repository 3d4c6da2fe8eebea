/*
 * Maps four core provider abstractions to their concrete implementations within the
 * application-wide Hilt component.
 */
package com.dormelin.ixdarix.v7.di

import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.provider.ChannelProvider
import com.dormelin.ixdarix.core.data.provider.TeenagerModeProvider
import com.dormelin.ixdarix.v7.provider.ScAccountProvider
import com.dormelin.ixdarix.v7.provider.ScAuthProvider
import com.dormelin.ixdarix.v7.provider.ScChannelProvider
import com.dormelin.ixdarix.v7.provider.ScTeenagerModeProvider
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Binds the core providers to this app's implementations, one instance each, as the Dagger graph
 * builds them.
 */
@Module
@InstallIn(SingletonComponent::class)
interface ProviderModule {

    @Binds
    @Singleton
    fun providesChannelProvider(provider: ScChannelProvider): ChannelProvider

    @Binds
    @Singleton
    fun providesAuthProvider(provider: ScAuthProvider): AuthProvider

    @Binds
    @Singleton
    fun accountProvider(provider: ScAccountProvider): AccountProvider

    @Binds
    @Singleton
    fun teenagerModeProvider(provider: ScTeenagerModeProvider): TeenagerModeProvider
}
