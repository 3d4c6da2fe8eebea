/*
 * Builds RemoteChannelDataSource objects for Dagger from a ChannelApi and an AuthProvider. get()
 * resolves both through the provider fields, and newInstance() forwards them to the constructor in
 * that order, API first.
 */
package com.dormelin.ixdarix.core.data.source.remote;

import com.dormelin.ixdarix.core.data.api.ChannelApi;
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
public final class RemoteChannelDataSource_Factory implements Factory<RemoteChannelDataSource> {
  public Provider<ChannelApi> apiProvider;

  public Provider<AuthProvider> authProvider;

  @Override
  public RemoteChannelDataSource get() {
    // The API is fetched before the auth provider. Both fields must be set, or this throws
    // NullPointerException.
    return newInstance(apiProvider.get(), authProvider.get());
  }

  public static RemoteChannelDataSource newInstance(ChannelApi api, AuthProvider authProvider) {
    return new RemoteChannelDataSource(api, authProvider);
  }
}
