/*
 * Builds GetTarotDeckWithExtrasUseCase for Dagger from four sources: a TarotRepository, a
 * SkinRepository, UserTarotPreferences and a LocalTarotDataSource. get() reads each provider field
 * once and hands the values to newInstance. newInstance calls the constructor and returns a new
 * use case on every call.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot;

import com.dormelin.ixdarix.core.data.repository.SkinRepository;
import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource;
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
public final class GetTarotDeckWithExtrasUseCase_Factory implements Factory<GetTarotDeckWithExtrasUseCase> {
  public Provider<TarotRepository> tarotRepositoryProvider;

  public Provider<SkinRepository> skinRepositoryProvider;

  public Provider<UserTarotPreferences> userTarotPreferencesProvider;

  // A local tarot data source is passed in as its own dependency alongside the two repositories,
  // as the fourth constructor argument.
  public Provider<LocalTarotDataSource> localTarotDataSourceProvider;

  @Override
  public GetTarotDeckWithExtrasUseCase get() {
    // All four fields must be set before this call. They are read in constructor order, tarot
    // repository first.
    return newInstance(tarotRepositoryProvider.get(), skinRepositoryProvider.get(), userTarotPreferencesProvider.get(), localTarotDataSourceProvider.get());
  }

  public static GetTarotDeckWithExtrasUseCase newInstance(TarotRepository tarotRepository,
      SkinRepository skinRepository, UserTarotPreferences userTarotPreferences,
      LocalTarotDataSource localTarotDataSource) {
    return new GetTarotDeckWithExtrasUseCase(tarotRepository, skinRepository, userTarotPreferences, localTarotDataSource);
  }
}
