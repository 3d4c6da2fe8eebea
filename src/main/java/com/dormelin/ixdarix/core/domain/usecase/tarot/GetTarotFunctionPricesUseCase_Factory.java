/*
 * Creates GetTarotFunctionPricesUseCase for Dagger from a TarotRepository, which get() reads from
 * the provider field and forwards to the static newInstance.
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
public final class GetTarotFunctionPricesUseCase_Factory implements Factory<GetTarotFunctionPricesUseCase> {
  public Provider<TarotRepository> tarotRepositoryProvider;

  @Override
  public GetTarotFunctionPricesUseCase get() {
    return newInstance(tarotRepositoryProvider.get());
  }

  // Can be called with a ready repository, skipping the provider entirely. It calls the
  // constructor with that repository and returns a new use case each time.
  public static GetTarotFunctionPricesUseCase newInstance(TarotRepository tarotRepository) {
    return new GetTarotFunctionPricesUseCase(tarotRepository);
  }
}
