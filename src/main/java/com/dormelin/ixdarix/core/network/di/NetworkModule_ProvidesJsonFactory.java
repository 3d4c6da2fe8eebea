/*
 * Supplies the kotlinx Json binding by calling NetworkModule's INSTANCE on each get and rejecting
 * a null result.
 */
package com.dormelin.ixdarix.core.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvidesJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return providesJson();
  }

  public static Json providesJson() {
    // A null from providesJson raises NullPointerException here, not later where the Json is used.
    return (Json) Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesJson());
  }

  /**
   * The single shared factory is created when this holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final NetworkModule_ProvidesJsonFactory INSTANCE = new NetworkModule_ProvidesJsonFactory();
  }
}
