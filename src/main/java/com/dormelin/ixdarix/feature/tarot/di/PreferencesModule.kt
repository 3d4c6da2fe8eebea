/*
 * A Hilt module in the singleton component that supplies the default deck ids for tarot, Lenormand
 * and oracle decks as a DefaultTarotConfigs value.
 */
package com.dormelin.ixdarix.feature.tarot.di

import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object PreferencesModule {

  @Provides
  fun provideDefaultTarotConfigs(): DefaultTarotConfigs {
    return DefaultTarotConfigs(
      defaultTarotDeckId = "1",
      defaultLenormandDeckId = "5",
      defaultOracleDeckId = "10"
    )
  }
}
