/*
 * Builds a DeckIntroductionViewModel from two use cases. get pulls an instance from each provider
 * and hands both to newInstance, which calls the constructor directly.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction;

import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeckIntroductionViewModel_Factory implements Factory<DeckIntroductionViewModel> {
  public Provider<GetTarotDeckUseCase> getTarotDeckUseCaseProvider;

  public Provider<IsCatCoinsSufficientUseCase> isCatCoinsSufficientUseCaseProvider;

  @Override
  public DeckIntroductionViewModel get() {
    // Both providers are asked again on every call, so whether the use cases are shared depends on
    // how those providers are scoped.
    return newInstance(getTarotDeckUseCaseProvider.get(), isCatCoinsSufficientUseCaseProvider.get());
  }

  // Static, so code that already holds both use cases can build the view model without a factory
  // instance.
  public static DeckIntroductionViewModel newInstance(GetTarotDeckUseCase getTarotDeckUseCase,
      IsCatCoinsSufficientUseCase isCatCoinsSufficientUseCase) {
    return new DeckIntroductionViewModel(getTarotDeckUseCase, isCatCoinsSufficientUseCase);
  }
}
