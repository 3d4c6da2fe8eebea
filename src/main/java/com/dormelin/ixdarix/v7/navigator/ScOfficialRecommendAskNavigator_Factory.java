/*
 * Dagger factory for ScOfficialRecommendAskNavigator. get delegates to the static newInstance,
 * which calls the no-argument constructor, so each call returns a separate navigator. The
 * navigator needs no dependencies, so one stateless factory kept in InstanceHolder serves every
 * caller.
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
public final class ScOfficialRecommendAskNavigator_Factory implements Factory<ScOfficialRecommendAskNavigator> {
  @Override
  public ScOfficialRecommendAskNavigator get() {
    return newInstance();
  }

  public static ScOfficialRecommendAskNavigator newInstance() {
    return new ScOfficialRecommendAskNavigator();
  }

  public static final class InstanceHolder {
    public static final ScOfficialRecommendAskNavigator_Factory INSTANCE = new ScOfficialRecommendAskNavigator_Factory();
  }
}
