/*
 * Builds SpreadDetailsViewModel instances. get reads one value from each of the three providers,
 * casts it to the constructor's parameter type and passes it to newInstance.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpreadDetailsViewModel_Factory implements Factory<SpreadDetailsViewModel> {
  /**
   * The providers are raw, so a provider that yields a different type fails with a
   * ClassCastException at the cast in get.
   */
  public Provider accountProviderProvider;

  public Provider tarotRepositoryProvider;

  public Provider dataSourceProvider;

  @Override
  public SpreadDetailsViewModel get() {
    return newInstance((AccountProvider) accountProviderProvider.get(), (TarotRepository) tarotRepositoryProvider.get(),
        (LocalTarotDcFunctionOptionsDataSource) dataSourceProvider.get());
  }

  /**
   * Static, so code that already holds all three dependencies can build the view model without
   * providers.
   */
  public static SpreadDetailsViewModel newInstance(AccountProvider accountProvider,
      TarotRepository tarotRepository, LocalTarotDcFunctionOptionsDataSource dataSource) {
    return new SpreadDetailsViewModel(accountProvider, tarotRepository, dataSource);
  }
}
