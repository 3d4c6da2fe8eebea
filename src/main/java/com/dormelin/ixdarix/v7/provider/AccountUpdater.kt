/*
 * Hilt entry point on the singleton component that hands out the shared AccountProvider to code
 * that can't use constructor injection.
 */
package com.dormelin.ixdarix.v7.provider

import com.dormelin.ixdarix.core.data.provider.AccountProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AccountUpdater {

    fun getAccountProvider(): AccountProvider
}
