/*
 * Builds RemoteUserRepository from an auth provider, the tarot API and a remote user app-config
 * data source, each taken from a provider when get() runs. It uses the same TarotApi dependency
 * type as RemoteTarotRepository_Factory, but reads it through its own provider field.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import com.dormelin.ixdarix.core.data.api.TarotApi;
import com.dormelin.ixdarix.core.data.provider.AuthProvider;
import com.dormelin.ixdarix.core.data.source.remote.user.appconfig.RemoteUserAppConfigDataSource;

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
public final class RemoteUserRepository_Factory implements Factory<RemoteUserRepository> {
  public Provider<AuthProvider> authProviderProvider;

  public Provider<TarotApi> tarotApiProvider;

  public Provider<RemoteUserAppConfigDataSource> remoteUserAppConfigDataSourceProvider;

  @Override
  public RemoteUserRepository get() {
    // Every call returns a new repository; the providers are queried once each, left to right.
    return newInstance(authProviderProvider.get(), tarotApiProvider.get(), remoteUserAppConfigDataSourceProvider.get());
  }

  public static RemoteUserRepository newInstance(AuthProvider authProvider, TarotApi tarotApi,
      RemoteUserAppConfigDataSource remoteUserAppConfigDataSource) {
    return new RemoteUserRepository(authProvider, tarotApi, remoteUserAppConfigDataSource);
  }
}
