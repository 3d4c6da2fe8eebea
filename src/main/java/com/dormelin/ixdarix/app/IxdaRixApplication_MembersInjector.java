/*
 * Sets the application's workerFactory field from a HiltWorkerFactory provider. injectMembers asks
 * the provider on each call and passes the result to the static injectWorkerFactory.
 */
package com.dormelin.ixdarix.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class IxdaRixApplication_MembersInjector implements MembersInjector<IxdaRixApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public IxdaRixApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public void injectMembers(IxdaRixApplication instance) {
    // The provider is read at injection time, not when this injector is constructed.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(IxdaRixApplication instance,
      HiltWorkerFactory workerFactory) {
    // Direct field write from this package, so workerFactory cannot be private.
    instance.workerFactory = workerFactory;
  }
}
