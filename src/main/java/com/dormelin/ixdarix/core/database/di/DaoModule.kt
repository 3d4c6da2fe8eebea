/*
 * Supplies the singleton ScDatabase's UserDao to the Hilt singleton graph.
 */
package com.dormelin.ixdarix.core.database.di

import com.dormelin.ixdarix.core.database.ScDatabase
import com.dormelin.ixdarix.core.database.dao.UserDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal object DaoModule {
    /**
     * Unscoped, so each injection point calls getUserDao again on the one database.
     */
    @Provides
    fun providesUserDao(scDatabase: ScDatabase): UserDao = scDatabase.getUserDao()
}
