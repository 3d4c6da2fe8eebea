/*
 * Hilt module that supplies one process-wide CoroutineScope, built on the dispatcher bound under
 * DefaultDispatcher. Because the scope is a singleton and nothing here cancels it, coroutines
 * launched in it keep running independently of any screen.
 */
package com.dormelin.ixdarix.core.coroutines.di

import com.dormelin.ixdarix.core.coroutines.annotation.ApplicationScope
import com.dormelin.ixdarix.core.coroutines.annotation.DefaultDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object CoroutineScopesModule {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope itself, and
     * CoroutineName labels its coroutines in debugging output.
     */
    @Provides
    @Singleton
    @ApplicationScope
    fun provideApplicationScope(
        @DefaultDispatcher dispatcher: CoroutineDispatcher
    ): CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher + CoroutineName("ApplicationScope"))

}
