/*
 * Supplies RemoteNewUserDataSource objects for Dagger from an AuthProvider and a NewUserApi. get()
 * resolves both through provider fields, and newInstance() forwards them to the constructor.
 */
package com.dormelin.ixdarix.core.data.source.remote.user;

import com.dormelin.ixdarix.core.data.api.NewUserApi;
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
public final class RemoteNewUserDataSource_Factory implements Factory<RemoteNewUserDataSource> {
  public Provider<AuthProvider> authProvider;

  public Provider<NewUserApi> apiProvider;

  @Override
  public RemoteNewUserDataSource get() {
    // The auth provider is fetched first, then the API. Each call builds a new data source, and
    // both fields must be non-null.
    return newInstance(authProvider.get(), apiProvider.get());
  }

  public static RemoteNewUserDataSource newInstance(AuthProvider authProvider, NewUserApi api) {
    return new RemoteNewUserDataSource(authProvider, api);
  }
}
