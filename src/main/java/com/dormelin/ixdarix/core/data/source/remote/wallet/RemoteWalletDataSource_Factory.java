/*
 * Builds a RemoteWalletDataSource: get pulls an AuthProvider and a NewWalletApi from the two
 * provider fields and hands them to newInstance, which calls the constructor. Both provider fields
 * must be set before get is called.
 */
package com.dormelin.ixdarix.core.data.source.remote.wallet;

import com.dormelin.ixdarix.core.data.api.NewWalletApi;
import com.dormelin.ixdarix.core.data.provider.AuthProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteWalletDataSource_Factory implements Factory<RemoteWalletDataSource> {
  public Provider<AuthProvider> authProvider;

  public Provider<NewWalletApi> newWalletApiProvider;

  @Override
  public RemoteWalletDataSource get() {
    // Both providers are read on each call, and newInstance runs the constructor each time, so
    // every get returns a new data source.
    return newInstance(authProvider.get(), newWalletApiProvider.get());
  }

  public static RemoteWalletDataSource newInstance(AuthProvider authProvider,
      NewWalletApi newWalletApi) {
    return new RemoteWalletDataSource(authProvider, newWalletApi);
  }
}
