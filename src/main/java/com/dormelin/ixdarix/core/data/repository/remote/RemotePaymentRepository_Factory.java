/*
 * Exposes RemotePaymentRepository through the Factory interface: get() takes a remote payment data
 * source from its provider and builds the repository via newInstance.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import com.dormelin.ixdarix.core.data.source.remote.payment.RemotePaymentDataSource;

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
public final class RemotePaymentRepository_Factory implements Factory<RemotePaymentRepository> {
  public Provider<RemotePaymentDataSource> remotePaymentDataSourceProvider;

  @Override
  public RemotePaymentRepository get() {
    return newInstance(remotePaymentDataSourceProvider.get());
  }

  // Performs the actual construction and can be called directly with an existing data source,
  // without the provider field.
  public static RemotePaymentRepository newInstance(
      RemotePaymentDataSource remotePaymentDataSource) {
    return new RemotePaymentRepository(remotePaymentDataSource);
  }
}
