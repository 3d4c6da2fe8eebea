/*
 * Builds FunctionOptionsViewModel from a Context, an AccountProvider, the user's tarot preferences
 * and a local data source. get() takes one value from each of the four provider fields and passes
 * them to newInstance, which calls the constructor. All four providers must be set before get() is
 * called.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import android.content.Context;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FunctionOptionsViewModel_Factory implements Factory<FunctionOptionsViewModel> {
  public Provider contextProvider;

  public Provider accountProviderProvider;

  public Provider preferencesProvider;

  public Provider dataSourceProvider;

  @Override
  public FunctionOptionsViewModel get() {
    // Every call reads all four providers again and returns a new ViewModel. A provider that
    // yields the wrong type makes its cast throw ClassCastException.
    return newInstance((Context) contextProvider.get(), (AccountProvider) accountProviderProvider.get(), (UserTarotPreferences) preferencesProvider.get(), (LocalTarotDcFunctionOptionsDataSource) dataSourceProvider.get());
  }

  /**
   * Static, so code that already holds the dependencies can build the ViewModel directly. The
   * argument order matches the constructor's.
   */
  public static FunctionOptionsViewModel newInstance(Context context,
      AccountProvider accountProvider, UserTarotPreferences preferences,
      LocalTarotDcFunctionOptionsDataSource dataSource) {
    return new FunctionOptionsViewModel(context, accountProvider, preferences, dataSource);
  }
}
