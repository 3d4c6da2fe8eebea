/*
 * Creates RemoteUserAppConfigDataSource objects from an AuthProvider and a UserAppConfigApi. get()
 * pulls both from provider fields and newInstance() passes them to the constructor. The worker
 * factory in this package takes a provider of this same data source type.
 */
package com.dormelin.ixdarix.core.data.source.remote.user.appconfig;

import com.dormelin.ixdarix.core.data.api.UserAppConfigApi;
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
public final class RemoteUserAppConfigDataSource_Factory implements Factory<RemoteUserAppConfigDataSource> {
  public Provider<AuthProvider> authProvider;

  public Provider<UserAppConfigApi> apiProvider;

  @Override
  public RemoteUserAppConfigDataSource get() {
    // Both provider fields must be assigned before this call. Every call returns a freshly
    // constructed object.
    return newInstance(authProvider.get(), apiProvider.get());
  }

  public static RemoteUserAppConfigDataSource newInstance(AuthProvider authProvider,
      UserAppConfigApi api) {
    return new RemoteUserAppConfigDataSource(authProvider, api);
  }
}
