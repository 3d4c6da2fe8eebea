/*
 * Builds a ChannelRepository on demand from three injected providers: a local channel data source,
 * a remote channel data source and an account provider. get() pulls one value from each provider
 * and hands them to newInstance, which calls the constructor, so every get() yields a new
 * repository with nothing cached here.
 */
package com.dormelin.ixdarix.core.data.repository;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource;
import com.dormelin.ixdarix.core.data.source.remote.RemoteChannelDataSource;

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
public final class ChannelRepository_Factory implements Factory<ChannelRepository> {
  // Must be assigned, like the two fields below, before get() runs, because get() dereferences all
  // three without a null check.
  public Provider<LocalChannelDataSource> localChannelDataSourceProvider;

  public Provider<RemoteChannelDataSource> remoteChannelDataSourceProvider;

  public Provider<AccountProvider> accountProviderProvider;

  @Override
  public ChannelRepository get() {
    return newInstance(localChannelDataSourceProvider.get(), remoteChannelDataSourceProvider.get(), accountProviderProvider.get());
  }

  public static ChannelRepository newInstance(
      LocalChannelDataSource localChannelDataSource,
      RemoteChannelDataSource remoteChannelDataSource, AccountProvider accountProvider) {
    return new ChannelRepository(localChannelDataSource, remoteChannelDataSource, accountProvider);
  }
}
