/*
 * Puts the WalletRepository constructor behind the Factory interface, taking its single
 * dependency, a remote wallet data source, from a provider each time get() is called.
 */
package com.dormelin.ixdarix.core.data.repository;

import com.dormelin.ixdarix.core.data.source.remote.wallet.RemoteWalletDataSource;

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
public final class WalletRepository_Factory implements Factory<WalletRepository> {
  // Needs a value before get() is called, since get() reads it without a null check.
  public Provider<RemoteWalletDataSource> remoteWalletDataSourceProvider;

  @Override
  public WalletRepository get() {
    return newInstance(remoteWalletDataSourceProvider.get());
  }

  public static WalletRepository newInstance(RemoteWalletDataSource remoteWalletDataSource) {
    return new WalletRepository(remoteWalletDataSource);
  }
}
