/*
 * Exposes the KeyModule constant as a Factory<Boolean>. get() boxes the result of provide(), and
 * provide() delegates to FunctionIntroductionViewModel_HiltModules.KeyModule.provide(), so every
 * call yields true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FunctionIntroductionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FunctionIntroductionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds one shared factory. The JVM initializes this nested class, and creates INSTANCE, only
   * when INSTANCE is first read.
   */
  public static final class InstanceHolder {
    public static final FunctionIntroductionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FunctionIntroductionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
