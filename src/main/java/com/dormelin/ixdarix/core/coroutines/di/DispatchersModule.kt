/*
 * Hilt module binding Dispatchers.Default and Dispatchers.IO as CoroutineDispatcher under the
 * DefaultDispatcher and IODispatcher qualifiers; CoroutineScopesModule consumes the first.
 */
package com.dormelin.ixdarix.core.coroutines.di

import com.dormelin.ixdarix.core.coroutines.annotation.DefaultDispatcher
import com.dormelin.ixdarix.core.coroutines.annotation.IODispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object DispatchersModule {

    /**
     * Unscoped, but Dispatchers.Default is a shared object, so every injection gets the same
     * instance.
     */
    @DefaultDispatcher
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    @IODispatcher
    @Provides
    fun provideIODispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

}
