/*
 * Builds a TarotDefaultDeckDownloadManager through TarotDefaultDeckModule.providesDownloadManager
 * from five dependencies. get() pulls one value from each provider field and hands them, in a
 * fixed order, to the static method, which passes them on to the module and checks the result for
 * null. The static method can also be called directly with values already in hand.
 */
package com.dormelin.ixdarix.feature.tarot.di;

import com.dormelin.ixdarix.core.data.repository.SkinRepository;
import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.network.image.ImageLoader;
import com.dormelin.ixdarix.feature.tarot.download.TarotDefaultDeckDownloadManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TarotDefaultDeckModule_ProvideTarotDefaultDeckDownloadManagerFactory implements Factory<TarotDefaultDeckDownloadManager> {
  // The five provider fields are read only in get(); each is dereferenced there, so all must be
  // assigned before get() runs.
  public Provider<UserTarotPreferences> preferencesProvider;

  public Provider<TarotRepository> repositoryProvider;

  public Provider<SkinRepository> skinRepositoryProvider;

  public Provider<LocalTarotDataSource> sourceProvider;

  public Provider<ImageLoader> loaderProvider;

  @Override
  public TarotDefaultDeckDownloadManager get() {
    // Argument order matches the static method's parameters: preferences, repository, skin
    // repository, local source, image loader.
    return provideTarotDefaultDeckDownloadManager(preferencesProvider.get(), repositoryProvider.get(), skinRepositoryProvider.get(), sourceProvider.get(), loaderProvider.get());
  }

  public static TarotDefaultDeckDownloadManager provideTarotDefaultDeckDownloadManager(
      UserTarotPreferences preferences, TarotRepository repository, SkinRepository skinRepository,
      LocalTarotDataSource source, ImageLoader loader) {
    // Preconditions.checkNotNullFromProvides makes a null result from the module fail here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(TarotDefaultDeckModule.INSTANCE.providesDownloadManager(preferences, repository, skinRepository, source, loader));
  }
}
