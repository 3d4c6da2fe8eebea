/*
 * Creates GetTarotDeckUseCase for Dagger from a single TarotRepository, which get() reads from its
 * provider field and forwards to the static newInstance.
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
public final class GetTarotDeckUseCase_Factory implements Factory<GetTarotDeckUseCase> {
  public Provider<TarotRepository> tarotRepositoryProvider;

  @Override
  public GetTarotDeckUseCase get() {
    return newInstance(tarotRepositoryProvider.get());
  }

  // Only forwards its argument to the constructor and stores nothing, so each call returns an
  // independent instance.
  public static GetTarotDeckUseCase newInstance(TarotRepository tarotRepository) {
    return new GetTarotDeckUseCase(tarotRepository);
  }
}
