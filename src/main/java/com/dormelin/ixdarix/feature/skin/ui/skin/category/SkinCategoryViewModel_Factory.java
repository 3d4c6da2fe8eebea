/*
 * Builds SkinCategoryViewModel instances from an initial state that the caller supplies, plus a
 * SkinRepository and an IsCatCoinsSufficientUseCase taken from the two providers.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.category;

import com.dormelin.ixdarix.core.data.repository.SkinRepository;
import com.dormelin.ixdarix.core.domain.usecase.account.IsCatCoinsSufficientUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SkinCategoryViewModel_Factory {
  public Provider<SkinRepository> skinRepositoryProvider;

  public Provider<IsCatCoinsSufficientUseCase> isCatCoinsSufficientUseCaseProvider;

  /**
   * initialState comes from the caller, while both providers are queried on every call, so each
   * view model gets whatever instances those providers return at that moment.
   */
  public SkinCategoryViewModel get(SkinCategoryUiState initialState) {
    return newInstance(initialState, skinRepositoryProvider.get(), isCatCoinsSufficientUseCaseProvider.get());
  }

  public static SkinCategoryViewModel newInstance(SkinCategoryUiState initialState,
      SkinRepository skinRepository, IsCatCoinsSufficientUseCase isCatCoinsSufficientUseCase) {
    return new SkinCategoryViewModel(initialState, skinRepository, isCatCoinsSufficientUseCase);
  }
}
