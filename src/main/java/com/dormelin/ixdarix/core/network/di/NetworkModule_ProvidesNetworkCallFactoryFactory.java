/*
 * Supplies the network Call.Factory binding. It is separate from the image-loader factory, and
 * each one calls its own NetworkModule method.
 */
package com.dormelin.ixdarix.core.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Call;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvidesNetworkCallFactoryFactory implements Factory<Call.Factory> {
  @Override
  public Call.Factory get() {
    return providesNetworkCallFactory();
  }

  public static Call.Factory providesNetworkCallFactory() {
    // checkNotNullFromProvides throws NullPointerException if providesNetworkCallFactory returns
    // null, so consumers never see null.
    return (Call.Factory) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesNetworkCallFactory());
  }

  /**
   * The holder class delays creating the shared factory until it is first referenced.
   */
  public static final class InstanceHolder {
    public static final NetworkModule_ProvidesNetworkCallFactoryFactory INSTANCE = new NetworkModule_ProvidesNetworkCallFactoryFactory();
  }
}
