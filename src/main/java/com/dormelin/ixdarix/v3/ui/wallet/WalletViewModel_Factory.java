/*
 * Builds a WalletViewModel from a WalletUiState supplied by the caller, plus a repository taken
 * from repositoryProvider.
 */
package com.dormelin.ixdarix.v3.ui.wallet;

import com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletViewModel_Factory {
  public Provider repositoryProvider;

  public WalletViewModel createViewModel(WalletUiState uiState) {
    // The raw provider is queried on every call and its result cast to UserAppConfigRepository, so
    // the provider must be set before the first createViewModel.
    return newInstance(uiState, (UserAppConfigRepository) repositoryProvider.get());
  }

  public static WalletViewModel newInstance(WalletUiState uiState,
      UserAppConfigRepository repository) {
    return new WalletViewModel(uiState, repository);
  }
}
