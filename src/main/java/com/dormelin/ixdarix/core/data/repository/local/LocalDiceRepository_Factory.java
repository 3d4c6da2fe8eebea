/*
 * Creates LocalDiceRepository objects: get() obtains a local dice data source from its provider
 * and passes it through newInstance to the constructor.
 */
package com.dormelin.ixdarix.core.data.repository.local;

import com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource;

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
public final class LocalDiceRepository_Factory implements Factory<LocalDiceRepository> {
  public Provider<LocalDiceDataSource> localDiceDataSourceProvider;

  @Override
  public LocalDiceRepository get() {
    return newInstance(localDiceDataSourceProvider.get());
  }

  // Static, so an already resolved data source can be turned into a repository directly; it adds
  // no checks of its own.
  public static LocalDiceRepository newInstance(LocalDiceDataSource localDiceDataSource) {
    return new LocalDiceRepository(localDiceDataSource);
  }
}
