/*
 * Gives Hilt's singleton graph the WorkManager that belongs to the application context.
 */
package com.dormelin.ixdarix.core.data.di

import android.content.Context
import androidx.work.WorkManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * WorkManager 依赖注入模块
 */
@Module
@InstallIn(SingletonComponent::class)
object WorkManagerModule {

    @Provides
    fun providesWorkManager(@ApplicationContext appContext: Context): WorkManager {
        // Using the application context keeps the instance from holding on to an activity.
        return WorkManager.getInstance(appContext)
    }
}
