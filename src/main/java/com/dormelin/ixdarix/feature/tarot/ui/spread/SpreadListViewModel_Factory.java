/*
 * Supplies SpreadListViewModel instances: get() takes one SpreadUseCase from the provider per call
 * and newInstance passes it to the constructor, so each call yields a new view model.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread;

import com.dormelin.ixdarix.core.domain.usecase.SpreadUseCase;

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
public final class SpreadListViewModel_Factory implements Factory<SpreadListViewModel> {
  // Must be assigned before get is called.
  public Provider<SpreadUseCase> useCaseProvider;

  @Override
  public SpreadListViewModel get() {
    return newInstance(useCaseProvider.get());
  }

  public static SpreadListViewModel newInstance(SpreadUseCase useCase) {
    return new SpreadListViewModel(useCase);
  }
}
