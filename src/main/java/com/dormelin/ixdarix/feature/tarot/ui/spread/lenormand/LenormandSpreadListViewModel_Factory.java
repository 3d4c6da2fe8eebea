/*
 * Builds LenormandSpreadListViewModel objects. get pulls a TarotRepository from repositoryProvider
 * on each call and passes it to newInstance, which only invokes the constructor, so each get
 * returns a new view model.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand;

import com.dormelin.ixdarix.core.data.repository.TarotRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LenormandSpreadListViewModel_Factory implements Factory<LenormandSpreadListViewModel> {
  public Provider<TarotRepository> repositoryProvider;

  @Override
  public LenormandSpreadListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static, so code that already holds a repository can build the view model without a provider.
   */
  public static LenormandSpreadListViewModel newInstance(TarotRepository repository) {
    return new LenormandSpreadListViewModel(repository);
  }
}
