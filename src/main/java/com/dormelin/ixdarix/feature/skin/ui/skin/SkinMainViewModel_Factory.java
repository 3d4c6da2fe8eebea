/*
 * Builds SkinMainViewModel for Dagger. Each get() asks the account provider for a value and passes
 * it to the constructor, so every call returns a new view model.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SkinMainViewModel_Factory implements Factory<SkinMainViewModel> {
  public Provider<AccountProvider> accountProvider;

  @Override
  public SkinMainViewModel get() {
    return newInstance(accountProvider.get());
  }

  // Static path that builds the view model straight from an AccountProvider, without going through
  // the provider field.
  public static SkinMainViewModel newInstance(AccountProvider accountProvider) {
    return new SkinMainViewModel(accountProvider);
  }
}
