/*
 * Creates GetTarotCardIntroductionUseCase for Dagger. get() obtains a TarotRepository from its one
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
public final class GetTarotCardIntroductionUseCase_Factory implements Factory<GetTarotCardIntroductionUseCase> {
  public Provider<TarotRepository> tarotRepositoryProvider;

  @Override
  public GetTarotCardIntroductionUseCase get() {
    // A new use case is built on each call, while the repository is whatever
    // tarotRepositoryProvider returns at that moment.
    return newInstance(tarotRepositoryProvider.get());
  }

  public static GetTarotCardIntroductionUseCase newInstance(TarotRepository tarotRepository) {
    return new GetTarotCardIntroductionUseCase(tarotRepository);
  }
}
