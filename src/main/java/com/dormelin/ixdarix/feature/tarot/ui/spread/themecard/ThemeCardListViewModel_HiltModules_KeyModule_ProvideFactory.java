/*
 * Exposes KeyModule.provide as a Factory of Boolean. get boxes the result of the static provide,
 * which forwards to the module, so every call yields true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ThemeCardListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return ThemeCardListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when InstanceHolder is first touched, and the stateless
   * factory can serve all callers.
   */
  public static final class InstanceHolder {
    public static final ThemeCardListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThemeCardListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
