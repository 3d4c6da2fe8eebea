/*
 * Dagger factory for ScChannelProvider. get calls the static newInstance, which uses the
 * no-argument constructor, so each call builds a new provider. InstanceHolder keeps one shared
 * factory, which has no fields.
 */
package com.dormelin.ixdarix.v7.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScChannelProvider_Factory implements Factory<ScChannelProvider> {
  @Override
  public ScChannelProvider get() {
    return newInstance();
  }

  public static ScChannelProvider newInstance() {
    return new ScChannelProvider();
  }

  public static final class InstanceHolder {
    public static final ScChannelProvider_Factory INSTANCE = new ScChannelProvider_Factory();
  }
}
