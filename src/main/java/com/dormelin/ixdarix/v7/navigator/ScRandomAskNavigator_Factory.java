/*
 * Dagger factory for ScRandomAskNavigator. get calls the static newInstance, which runs the
 * no-argument constructor, so each call returns a new navigator. InstanceHolder keeps a single
 * shared factory, since the factory has no fields.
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
public final class ScRandomAskNavigator_Factory implements Factory<ScRandomAskNavigator> {
  @Override
  public ScRandomAskNavigator get() {
    return newInstance();
  }

  public static ScRandomAskNavigator newInstance() {
    return new ScRandomAskNavigator();
  }

  public static final class InstanceHolder {
    public static final ScRandomAskNavigator_Factory INSTANCE = new ScRandomAskNavigator_Factory();
  }
}
