/*
 * Creates AutoDownloadTarotDeckCoinsUseCase for Dagger from UserTarotPreferences, a
 * TarotRepository and a DownloadTarotDeckCoinsUseCase. get() reads the three provider fields and
 * passes their values to newInstance, which calls the constructor. One use case is therefore built
 * on top of another.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot;

import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;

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
public final class AutoDownloadTarotDeckCoinsUseCase_Factory implements Factory<AutoDownloadTarotDeckCoinsUseCase> {
  public Provider<UserTarotPreferences> userTarotPreferencesProvider;

  public Provider<TarotRepository> tarotRepositoryProvider;

  // The nested use case comes through a provider like the other inputs. get() therefore depends on
  // this provider being able to build or return a DownloadTarotDeckCoinsUseCase.
  public Provider<DownloadTarotDeckCoinsUseCase> downloadTarotDeckCoinsUseCaseProvider;

  @Override
  public AutoDownloadTarotDeckCoinsUseCase get() {
    return newInstance(userTarotPreferencesProvider.get(), tarotRepositoryProvider.get(), downloadTarotDeckCoinsUseCaseProvider.get());
  }

  public static AutoDownloadTarotDeckCoinsUseCase newInstance(
      UserTarotPreferences userTarotPreferences, TarotRepository tarotRepository,
      DownloadTarotDeckCoinsUseCase downloadTarotDeckCoinsUseCase) {
    return new AutoDownloadTarotDeckCoinsUseCase(userTarotPreferences, tarotRepository, downloadTarotDeckCoinsUseCase);
  }
}
