/*
 * Assembles RemoteNewUserRepository from an account provider, a remote new-user data source and a
 * Kotlin CoroutineScope, each read from its own provider when get() runs. newInstance is the
 * single construction point, so its argument order must match the repository constructor.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.source.remote.user.RemoteNewUserDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteNewUserRepository_Factory implements Factory<RemoteNewUserRepository> {
  public Provider<AccountProvider> accountProviderProvider;

  public Provider<RemoteNewUserDataSource> remoteNewUserDataSourceProvider;

  // Supplies the coroutine scope passed as the third constructor argument; which scope it returns
  // depends on whoever assigns this field.
  public Provider<CoroutineScope> coroutineScopeProvider;

  @Override
  public RemoteNewUserRepository get() {
    return newInstance(accountProviderProvider.get(), remoteNewUserDataSourceProvider.get(), coroutineScopeProvider.get());
  }

  public static RemoteNewUserRepository newInstance(AccountProvider accountProvider,
      RemoteNewUserDataSource remoteNewUserDataSource, CoroutineScope coroutineScope) {
    return new RemoteNewUserRepository(accountProvider, remoteNewUserDataSource, coroutineScope);
  }
}
