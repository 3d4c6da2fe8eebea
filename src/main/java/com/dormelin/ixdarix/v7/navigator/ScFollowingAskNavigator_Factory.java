/*
 * Dagger factory for ScFollowingAskNavigator. get passes straight to the static newInstance, which
 * calls the no-argument constructor, so each call returns a new object. InstanceHolder keeps one
 * shared factory, which is enough because the factory holds no state.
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
public final class ScFollowingAskNavigator_Factory implements Factory<ScFollowingAskNavigator> {
  @Override
  public ScFollowingAskNavigator get() {
    return newInstance();
  }

  public static ScFollowingAskNavigator newInstance() {
    return new ScFollowingAskNavigator();
  }

  public static final class InstanceHolder {
    public static final ScFollowingAskNavigator_Factory INSTANCE = new ScFollowingAskNavigator_Factory();
  }
}
