/*
 * Factory for the key module's Boolean. get boxes the true returned by provide, and InstanceHolder
 * keeps one shared instance of the factory.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpreadDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SpreadDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Kept in a nested holder class, so the instance is created only when INSTANCE is first read.
     */
    public static final SpreadDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpreadDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
