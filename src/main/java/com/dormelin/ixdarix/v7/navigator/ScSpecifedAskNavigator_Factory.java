/*
 * Dagger factory for ScSpecifedAskNavigator. get calls the static newInstance, which runs the
 * no-argument constructor, so each call returns a new navigator. The factory has no fields, so the
 * single copy in InstanceHolder is shared.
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
public final class ScSpecifedAskNavigator_Factory implements Factory<ScSpecifedAskNavigator> {
  @Override
  public ScSpecifedAskNavigator get() {
    return newInstance();
  }

  public static ScSpecifedAskNavigator newInstance() {
    return new ScSpecifedAskNavigator();
  }

  public static final class InstanceHolder {
    public static final ScSpecifedAskNavigator_Factory INSTANCE = new ScSpecifedAskNavigator_Factory();
  }
}
