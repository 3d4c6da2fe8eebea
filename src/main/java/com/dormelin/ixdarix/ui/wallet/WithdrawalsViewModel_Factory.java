/*
 * Builds WithdrawalsViewModel instances for the dependency graph: get() takes one
 * UserAppConfigRepository and one WalletRepository from the two provider fields and passes them to
 * newInstance, which calls the constructor. Both providers must be set before get() is called, and
 * each call creates a new view model.
 */
package com.dormelin.ixdarix.ui.wallet;

import com.dormelin.ixdarix.core.data.repository.UserAppConfigRepository;
import com.dormelin.ixdarix.core.data.repository.WalletRepository;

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
public final class WithdrawalsViewModel_Factory implements Factory<WithdrawalsViewModel> {
  public Provider<UserAppConfigRepository> userAppConfigRepositoryProvider;

  public Provider<WalletRepository> walletRepositoryProvider;

  @Override
  public WithdrawalsViewModel get() {
    return newInstance(userAppConfigRepositoryProvider.get(), walletRepositoryProvider.get());
  }

  public static WithdrawalsViewModel newInstance(
      UserAppConfigRepository userAppConfigRepository, WalletRepository walletRepository) {
    return new WithdrawalsViewModel(userAppConfigRepository, walletRepository);
  }
}
