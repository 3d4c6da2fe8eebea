/*
 * Dagger factory for ScMessageNavigator. get calls the static newInstance, which uses the
 * no-argument constructor, so each call returns a new navigator. InstanceHolder holds the one
 * shared factory, which carries no state.
 */
package com.dormelin.ixdarix.v7.navigator;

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
public final class ScMessageNavigator_Factory implements Factory<ScMessageNavigator> {
  @Override
  public ScMessageNavigator get() {
    return newInstance();
  }

  public static ScMessageNavigator newInstance() {
    return new ScMessageNavigator();
  }

  public static final class InstanceHolder {
    public static final ScMessageNavigator_Factory INSTANCE = new ScMessageNavigator_Factory();
  }
}
