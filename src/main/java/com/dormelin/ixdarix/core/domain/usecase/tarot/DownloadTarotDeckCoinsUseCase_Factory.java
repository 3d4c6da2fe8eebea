/*
 * Supplies DownloadTarotDeckCoinsUseCase to Dagger. get() reads UserTarotPreferences and an
 * ImageLoader from two provider fields and passes them to newInstance, which builds a new use case
 * on each call.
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
public final class DownloadTarotDeckCoinsUseCase_Factory implements Factory<DownloadTarotDeckCoinsUseCase> {
  public Provider<UserTarotPreferences> userTarotPreferencesProvider;

  public Provider<ImageLoader> imageLoaderProvider;

  @Override
  public DownloadTarotDeckCoinsUseCase get() {
    // Preferences are fetched before the image loader, matching the constructor's parameter order.
    // Both provider fields must be set, or this line throws a NullPointerException.
    return newInstance(userTarotPreferencesProvider.get(), imageLoaderProvider.get());
  }

  public static DownloadTarotDeckCoinsUseCase newInstance(
      UserTarotPreferences userTarotPreferences, ImageLoader imageLoader) {
    return new DownloadTarotDeckCoinsUseCase(userTarotPreferences, imageLoader);
  }
}
