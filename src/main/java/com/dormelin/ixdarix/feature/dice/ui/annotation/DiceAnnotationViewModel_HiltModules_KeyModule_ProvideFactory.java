/*
 * Exposes KeyModule.provide as a Factory of Boolean: get boxes the result, which is always true.
 * InstanceHolder keeps one shared factory instance, created when the holder class is first loaded.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiceAnnotationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return DiceAnnotationViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final DiceAnnotationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiceAnnotationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
