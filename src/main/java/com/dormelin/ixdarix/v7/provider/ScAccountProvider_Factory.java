/*
 * Dagger factory for ScAccountProvider. get delegates to the static newInstance, which calls the
 * no-argument constructor and returns a new provider on each call. InstanceHolder keeps one shared
 * factory, which holds no state.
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
public final class ScAccountProvider_Factory implements Factory<ScAccountProvider> {
  @Override
  public ScAccountProvider get() {
    return newInstance();
  }

  public static ScAccountProvider newInstance() {
    return new ScAccountProvider();
  }

  public static final class InstanceHolder {
    public static final ScAccountProvider_Factory INSTANCE = new ScAccountProvider_Factory();
  }
}
