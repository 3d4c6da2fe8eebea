/*
 * A Hilt module in the singleton component that builds the default deck download manager. It takes
 * the user tarot preferences, the tarot and skin repositories, the local tarot data source and the
 * image loader, all resolved from the dependency graph.
 */
package com.dormelin.ixdarix.feature.tarot.di

import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.download.TarotDefaultDeckDownloadManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object TarotDefaultDeckModule {

  /**
   * The method has no scope annotation, so Hilt calls it for each injection and separate consumers
   * receive separate manager instances.
   */
  @Provides
  fun providesDownloadManager(
    userTarotPreferences: UserTarotPreferences,
    tarotRepository: TarotRepository,
    skinRepository: SkinRepository,
    localTarotDataSource: LocalTarotDataSource,
    imageLoader: ImageLoader
  ): TarotDefaultDeckDownloadManager {
    return TarotDefaultDeckDownloadManager(
      userTarotPreferences = userTarotPreferences,
      tarotRepository = tarotRepository,
      skinRepository = skinRepository,
      localTarotDataSource = localTarotDataSource,
      imageLoader = imageLoader,
    )
  }
}
