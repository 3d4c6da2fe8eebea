/*
 * Builds FourSeasonsAvailableStateViewModel instances. get takes one value from
 * spreadUseCaseProvider, casts it to SpreadUseCase and passes it to newInstance, which calls the
 * constructor.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons;

import com.dormelin.ixdarix.core.domain.usecase.SpreadUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FourSeasonsAvailableStateViewModel_Factory implements Factory<FourSeasonsAvailableStateViewModel> {
  /**
   * Raw provider, so a value of another type fails with a ClassCastException at the cast in get.
   */
  public Provider spreadUseCaseProvider;

  @Override
  public FourSeasonsAvailableStateViewModel get() {
    return newInstance((SpreadUseCase) spreadUseCaseProvider.get());
  }

  public static FourSeasonsAvailableStateViewModel newInstance(SpreadUseCase spreadUseCase) {
    return new FourSeasonsAvailableStateViewModel(spreadUseCase);
  }
}
