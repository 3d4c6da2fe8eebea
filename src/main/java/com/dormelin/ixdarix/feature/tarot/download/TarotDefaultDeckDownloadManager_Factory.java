/*
 * Creates TarotDefaultDeckDownloadManager objects by calling its constructor directly rather than
 * through a module method. get() reads one value from each of five provider fields and passes them
 * to newInstance, which forwards them in constructor order; no null check is applied, since a
 * constructor cannot return null.
 */
package com.dormelin.ixdarix.feature.tarot.download;

import com.dormelin.ixdarix.core.data.repository.SkinRepository;
import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.network.image.ImageLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class TarotDefaultDeckDownloadManager_Factory implements Factory<TarotDefaultDeckDownloadManager> {
  // Assigned outside this class; get() dereferences every provider field, so all five must be set
  // before the first call.
  public Provider<UserTarotPreferences> preferencesProvider;

  public Provider<TarotRepository> repositoryProvider;

  public Provider<SkinRepository> skinRepositoryProvider;

  public Provider<LocalTarotDataSource> sourceProvider;

  public Provider<ImageLoader> loaderProvider;

  @Override
  public TarotDefaultDeckDownloadManager get() {
    return newInstance(preferencesProvider.get(), repositoryProvider.get(), skinRepositoryProvider.get(), sourceProvider.get(), loaderProvider.get());
  }

  // Each call builds a new manager, so callers wanting one shared instance must cache it
  // themselves.
  public static TarotDefaultDeckDownloadManager newInstance(UserTarotPreferences preferences,
      TarotRepository repository, SkinRepository skinRepository, LocalTarotDataSource source,
      ImageLoader loader) {
    return new TarotDefaultDeckDownloadManager(preferences, repository, skinRepository, source, loader);
  }
}
