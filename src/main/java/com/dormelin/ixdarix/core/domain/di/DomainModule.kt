/*
 * Supplies app-wide Hilt singletons for the current user's tarot and skin preferences, built from
 * the application context, the user DAO, default configs and, for skins, a Json instance. Each
 * provider reads the user id from the account provider. It reuses the instance it last built when
 * that instance's uid matches, and otherwise builds a new one and remembers it.
 */
package com.dormelin.ixdarix.core.domain.di

import android.content.Context
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
object DomainModule {

    /**
     * Last built instances, held on the module object, so that a later call for the same user
     * returns that object rather than a new one.
     */
    private var tarotPreferences: UserTarotPreferences? = null
    private var skinPreferences: UserSkinPreferences? = null

    @Singleton
    @Provides
    fun providesUserTarotPreferences(
        @ApplicationContext appContext: Context,
        accountProvider: AccountProvider,
        userDao: UserDao,
        defaultTarotConfigs: DefaultTarotConfigs
    ): UserTarotPreferences {
        val userId = accountProvider.getUserId()
        // While the cache is empty, its uid reads as null, so the comparison fails for any
        // non-null user id and a new instance is built.
        return if (tarotPreferences?.uid == userId) {
            tarotPreferences!!
        } else {
            // Through also, the new instance is stored before being returned, replacing any
            // instance built for a different user.
            UserTarotPreferences(appContext, userId, userDao, defaultTarotConfigs)
                .also { tarotPreferences = it }
        }
    }

    @Singleton
    @Provides
    fun providesUserSkinPreferences(
        @ApplicationContext appContext: Context,
        accountProvider: AccountProvider,
        userDao: UserDao,
        defaultSkinConfigs: DefaultSkinConfigs,
        json: Json
    ): UserSkinPreferences {
        val userId = accountProvider.getUserId()
        // Same reuse rule as for tarot: if user 7 is cached and the current id is still 7, the
        // cached object is returned; if the id is 8, a new object is built and cached.
        return if (skinPreferences?.uid == userId) {
            skinPreferences!!
        } else {
            UserSkinPreferences(appContext, userId, userDao, defaultSkinConfigs, json)
                .also { skinPreferences = it }
        }
    }
}
