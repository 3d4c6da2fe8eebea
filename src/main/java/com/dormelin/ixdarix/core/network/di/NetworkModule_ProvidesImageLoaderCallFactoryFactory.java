/*
 * Supplies the image-loading Call.Factory binding: it delegates to NetworkModule's INSTANCE and
 * rejects a null result.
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
public final class NetworkModule_ProvidesImageLoaderCallFactoryFactory implements Factory<Call.Factory> {
  @Override
  public Call.Factory get() {
    return providesImageLoaderCallFactory();
  }

  public static Call.Factory providesImageLoaderCallFactory() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // this binding never hands null to the code that consumes it.
    return (Call.Factory) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesImageLoaderCallFactory());
  }

  /**
   * Holder idiom: the shared factory is created only when this nested class is first referenced.
   */
  public static final class InstanceHolder {
    public static final NetworkModule_ProvidesImageLoaderCallFactoryFactory INSTANCE = new NetworkModule_ProvidesImageLoaderCallFactoryFactory();
  }
}
