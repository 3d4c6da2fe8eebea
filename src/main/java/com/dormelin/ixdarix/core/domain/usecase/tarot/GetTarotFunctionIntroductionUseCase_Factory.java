/*
 * Supplies GetTarotFunctionIntroductionUseCase to Dagger. get() takes a TarotRepository from its
 * provider field and passes it to newInstance, which calls the constructor.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot;

import com.dormelin.ixdarix.core.data.repository.TarotRepository;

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
public final class GetTarotFunctionIntroductionUseCase_Factory implements Factory<GetTarotFunctionIntroductionUseCase> {
  public Provider<TarotRepository> tarotRepositoryProvider;

  @Override
  public GetTarotFunctionIntroductionUseCase get() {
    // Each call constructs a fresh use case. The provider field must be assigned first, since it
    // is dereferenced without a check.
    return newInstance(tarotRepositoryProvider.get());
  }

  public static GetTarotFunctionIntroductionUseCase newInstance(
      TarotRepository tarotRepository) {
    return new GetTarotFunctionIntroductionUseCase(tarotRepository);
  }
}
