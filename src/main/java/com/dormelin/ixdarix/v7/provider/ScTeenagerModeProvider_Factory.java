/*
 * Dagger factory for ScTeenagerModeProvider. get delegates to the static newInstance, which runs
 * the no-argument constructor and returns a new object on each call. The factory is stateless, so
 * the single copy in InstanceHolder is shared.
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
public final class ScTeenagerModeProvider_Factory implements Factory<ScTeenagerModeProvider> {
  @Override
  public ScTeenagerModeProvider get() {
    return newInstance();
  }

  public static ScTeenagerModeProvider newInstance() {
    return new ScTeenagerModeProvider();
  }

  public static final class InstanceHolder {
    public static final ScTeenagerModeProvider_Factory INSTANCE = new ScTeenagerModeProvider_Factory();
  }
}
