/*
 * Exposes KeyModule.provide as a Factory of Boolean. get boxes the constant result. InstanceHolder
 * keeps one shared instance, which is built when the holder class first loads, and this is enough
 * because the factory holds no state.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TarotTypesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return TarotTypesViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final TarotTypesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TarotTypesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
