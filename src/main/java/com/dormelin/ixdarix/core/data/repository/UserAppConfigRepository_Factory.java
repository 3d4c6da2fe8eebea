/*
 * Supplies UserAppConfigRepository instances by drawing an account provider, a WorkManager and a
 * local user app-config data source from three providers and passing them, in that order, to the
 * constructor. newInstance lets callers that already hold the three values build the repository
 * without going through the providers.
 */
package com.dormelin.ixdarix.core.data.repository;

import androidx.work.WorkManager;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.source.local.user.appconfig.LocalUserAppConfigDataSource;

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
public final class UserAppConfigRepository_Factory implements Factory<UserAppConfigRepository> {
  public Provider<AccountProvider> accountProviderProvider;

  public Provider<WorkManager> workManagerProvider;

  public Provider<LocalUserAppConfigDataSource> localUserAppConfigDataSourceProvider;

  @Override
  public UserAppConfigRepository get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, and each
    // call produces a fresh repository.
    return newInstance(accountProviderProvider.get(), workManagerProvider.get(), localUserAppConfigDataSourceProvider.get());
  }

  public static UserAppConfigRepository newInstance(AccountProvider accountProvider,
      WorkManager workManager,
      LocalUserAppConfigDataSource localUserAppConfigDataSource) {
    return new UserAppConfigRepository(accountProvider, workManager, localUserAppConfigDataSource);
  }
}
