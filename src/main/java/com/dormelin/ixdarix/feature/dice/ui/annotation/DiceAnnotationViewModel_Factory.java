/*
 * Builds a DiceAnnotationViewModel by pulling a DiceRepository from repositoryProvider on each
 * get, so every call creates a new view model. repositoryProvider must be set before get is
 * called, otherwise get throws NullPointerException.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation;

import com.dormelin.ixdarix.core.data.repository.DiceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiceAnnotationViewModel_Factory implements Factory<DiceAnnotationViewModel> {
  public Provider<DiceRepository> repositoryProvider;

  @Override
  public DiceAnnotationViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static DiceAnnotationViewModel newInstance(DiceRepository repository) {
    return new DiceAnnotationViewModel(repository);
  }
}
