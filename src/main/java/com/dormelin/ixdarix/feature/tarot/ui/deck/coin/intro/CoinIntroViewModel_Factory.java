/*
 * Builds CoinIntroViewModel instances from a caller-supplied initial UI state plus a Context and
 * an introduction use case taken from providers. CoinIntroViewModel_Factory_Impl forwards to get,
 * and newInstance does the actual construction.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro;

import android.content.Context;

import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotCardIntroductionUseCase;

import dagger.internal.DaggerGenerated;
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
public final class CoinIntroViewModel_Factory {
  // Both provider fields must be assigned before get is called, or get throws a
  // NullPointerException.
  public Provider<Context> contextProvider;

  public Provider<GetTarotCardIntroductionUseCase> useCaseProvider;

  public CoinIntroViewModel get(CoinIntroUiState initialState) {
    // Resolves both dependencies on every call, so each view model receives whatever the providers
    // return at that moment, with the caller's state passed first.
    return newInstance(initialState, contextProvider.get(), useCaseProvider.get());
  }

  public static CoinIntroViewModel newInstance(CoinIntroUiState initialState, Context context,
      GetTarotCardIntroductionUseCase useCase) {
    return new CoinIntroViewModel(initialState, context, useCase);
  }
}
