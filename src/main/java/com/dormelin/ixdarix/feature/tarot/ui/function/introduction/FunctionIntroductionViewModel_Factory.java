/*
 * Builds FunctionIntroductionViewModel from three dependencies. get() takes one value from each
 * provider field and passes them to newInstance, which calls the constructor. All three provider
 * fields must be set before get() is called.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction;

import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionIntroductionUseCase;
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotFunctionPricesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FunctionIntroductionViewModel_Factory implements Factory<FunctionIntroductionViewModel> {
  public Provider preferencesProvider;

  public Provider introductionUseCaseProvider;

  public Provider pricesUseCaseProvider;

  @Override
  public FunctionIntroductionViewModel get() {
    // Every call reads each provider again and builds a new ViewModel. Each cast must match the
    // type its provider yields, or the call fails with a ClassCastException.
    return newInstance((UserTarotPreferences) preferencesProvider.get(), (GetTarotFunctionIntroductionUseCase) introductionUseCaseProvider.get(), (GetTarotFunctionPricesUseCase) pricesUseCaseProvider.get());
  }

  /**
   * Static, so code that already holds the three dependencies can build the ViewModel without
   * providers. The arguments go to the constructor in the same order.
   */
  public static FunctionIntroductionViewModel newInstance(UserTarotPreferences preferences,
      GetTarotFunctionIntroductionUseCase introductionUseCase,
      GetTarotFunctionPricesUseCase pricesUseCase) {
    return new FunctionIntroductionViewModel(preferences, introductionUseCase, pricesUseCase);
  }
}
