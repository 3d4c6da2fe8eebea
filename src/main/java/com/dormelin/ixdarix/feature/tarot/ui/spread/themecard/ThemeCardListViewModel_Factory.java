/*
 * Builds ThemeCardListViewModel objects from four providers: account, tarot repository, local
 * function options data source and user tarot preferences. get reads each provider once per call
 * and hands the values to newInstance, which only invokes the constructor, so each get returns a
 * new view model.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.repository.TarotRepository;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThemeCardListViewModel_Factory implements Factory<ThemeCardListViewModel> {
  public Provider<AccountProvider> accountProvider;

  public Provider<TarotRepository> repositoryProvider;

  public Provider<LocalTarotDcFunctionOptionsDataSource> dataSourceProvider;

  public Provider<UserTarotPreferences> preferencesProvider;

  @Override
  public ThemeCardListViewModel get() {
    // Providers are read in constructor parameter order, and each new view model receives whatever
    // every binding yields at that moment.
    return newInstance(accountProvider.get(), repositoryProvider.get(), dataSourceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static, so code that already holds all four dependencies can build the view model without
   * providers.
   */
  public static ThemeCardListViewModel newInstance(AccountProvider accountProvider,
      TarotRepository repository, LocalTarotDcFunctionOptionsDataSource dataSource,
      UserTarotPreferences preferences) {
    return new ThemeCardListViewModel(accountProvider, repository, dataSource, preferences);
  }
}
