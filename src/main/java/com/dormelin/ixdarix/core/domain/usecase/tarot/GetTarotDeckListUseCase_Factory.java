/*
 * Supplies GetTarotDeckListUseCase to Dagger by combining four inputs: a TarotRepository, an
 * UpdateTarotFunctionUnlockStateUseCase, UserTarotPreferences and DefaultSkinConfigs. get() pulls
 * each from its provider field and passes them to newInstance, which calls the constructor.
 * Because one input is itself a use case, building this object also depends on that use case being
 * obtainable from its provider.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot;

import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.domain.usecase.tarot.preferences.UpdateTarotFunctionUnlockStateUseCase;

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
public final class GetTarotDeckListUseCase_Factory implements Factory<GetTarotDeckListUseCase> {
  public Provider<TarotRepository> tarotRepositoryProvider;

  public Provider<UpdateTarotFunctionUnlockStateUseCase> updateTarotFunctionUnlockStateUseCaseProvider;

  public Provider<UserTarotPreferences> userTarotPreferencesProvider;

  public Provider<DefaultSkinConfigs> defaultSkinConfigsProvider;

  @Override
  public GetTarotDeckListUseCase get() {
    // Providers are queried left to right, repository first and skin configs last. All four fields
    // must be assigned, or the first unset one throws a NullPointerException before any later
    // provider is asked.
    return newInstance(tarotRepositoryProvider.get(), updateTarotFunctionUnlockStateUseCaseProvider.get(), userTarotPreferencesProvider.get(), defaultSkinConfigsProvider.get());
  }

  public static GetTarotDeckListUseCase newInstance(TarotRepository tarotRepository,
      UpdateTarotFunctionUnlockStateUseCase updateTarotFunctionUnlockStateUseCase,
      UserTarotPreferences userTarotPreferences, DefaultSkinConfigs defaultSkinConfigs) {
    return new GetTarotDeckListUseCase(tarotRepository, updateTarotFunctionUnlockStateUseCase, userTarotPreferences, defaultSkinConfigs);
  }
}
