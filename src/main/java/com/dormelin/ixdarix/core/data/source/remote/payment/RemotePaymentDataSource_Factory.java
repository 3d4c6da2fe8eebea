/*
 * Creates RemotePaymentDataSource objects for Dagger from an AuthProvider and a NewPaymentApi.
 * get() resolves the two values and newInstance() passes them to the constructor, with the auth
 * provider ahead of the API.
 */
package com.dormelin.ixdarix.core.data.source.remote.payment;

import com.dormelin.ixdarix.core.data.api.NewPaymentApi;
import com.dormelin.ixdarix.core.data.provider.AuthProvider;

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
    "rawtypes"
})
public final class RemotePaymentDataSource_Factory implements Factory<RemotePaymentDataSource> {
  public Provider<AuthProvider> authProvider;

  public Provider<NewPaymentApi> apiProvider;

  @Override
  public RemotePaymentDataSource get() {
    // The argument order here is auth then API, which is the reverse of the channel factory. It
    // has to match this constructor's parameter order.
    return newInstance(authProvider.get(), apiProvider.get());
  }

  public static RemotePaymentDataSource newInstance(AuthProvider authProvider,
      NewPaymentApi api) {
    return new RemotePaymentDataSource(authProvider, api);
  }
}
