/*
 * Creates RemoteSkinRepository from four providers: auth, account, the skin API and the new skin
 * API. get() resolves them in that order and passes them to newInstance, which calls the
 * constructor, so the repository receives both API types side by side.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import com.dormelin.ixdarix.core.data.api.NewSkinApi;
import com.dormelin.ixdarix.core.data.api.SkinApi;
import com.dormelin.ixdarix.core.data.provider.AccountProvider;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteSkinRepository_Factory implements Factory<RemoteSkinRepository> {
  public Provider<AuthProvider> authProviderProvider;

  public Provider<AccountProvider> accountProviderProvider;

  public Provider<SkinApi> skinApiProvider;

  public Provider<NewSkinApi> newSkinApiProvider;

  @Override
  public RemoteSkinRepository get() {
    // Four provider calls per get(), evaluated left to right, then one constructor call; no
    // instance is cached here.
    return newInstance(authProviderProvider.get(), accountProviderProvider.get(), skinApiProvider.get(), newSkinApiProvider.get());
  }

  public static RemoteSkinRepository newInstance(AuthProvider authProvider,
      AccountProvider accountProvider, SkinApi skinApi, NewSkinApi newSkinApi) {
    return new RemoteSkinRepository(authProvider, accountProvider, skinApi, newSkinApi);
  }
}
