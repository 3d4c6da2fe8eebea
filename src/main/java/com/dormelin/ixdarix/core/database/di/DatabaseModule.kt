/*
 * Creates the one Room database shared across the singleton graph. When sc-database.db does not
 * yet exist, Room copies the bundled database/local.db asset into it, and later launches reuse
 * that file.
 */
package com.dormelin.ixdarix.core.database.di

import android.content.Context

import androidx.room.Room

import com.dormelin.ixdarix.core.database.ScDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object DatabaseModule {
    /**
     * The application context keeps the singleton from holding onto any Activity.
     */
    @Provides
    @Singleton
    fun providesDatabase(
        @ApplicationContext context: Context
    ): ScDatabase = Room.databaseBuilder(
        context = context,
        klass = ScDatabase::class.java,
        name = "sc-database.db"
    )
        .createFromAsset("database/local.db")
        .build()
}
