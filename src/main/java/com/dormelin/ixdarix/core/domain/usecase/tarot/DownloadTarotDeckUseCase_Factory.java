/*
 * Builds DownloadTarotDeckUseCase for Dagger with the same inputs as
 * DownloadTarotDeckCoinsUseCase_Factory, namely UserTarotPreferences and an ImageLoader. get()
 * takes them from two provider fields and forwards them to newInstance.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot;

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
    "KotlinInternalInJava"
})
public final class DownloadTarotDeckUseCase_Factory implements Factory<DownloadTarotDeckUseCase> {
  public Provider<UserTarotPreferences> userTarotPreferencesProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  @Override
  public DownloadTarotDeckUseCase get() {
    return newInstance(userTarotPreferencesProvider.get(), imageLoaderProvider.get());
  }

  // Takes the two dependencies directly and only forwards them to the constructor, so it works
  // even if no provider field is set.
  public static DownloadTarotDeckUseCase newInstance(
      UserTarotPreferences userTarotPreferences, ImageLoader imageLoader) {
    return new DownloadTarotDeckUseCase(userTarotPreferences, imageLoader);
  }
}
