/*
 * Wraps the KeyModule constant as a Factory<Boolean>. get() boxes what provide() returns, and
 * provide() delegates to FunctionOptionsViewModel_HiltModules.KeyModule.provide(), so the result
 * is always true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class FunctionOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return FunctionOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * One shared, stateless factory. The JVM initializes the holder class, and so creates INSTANCE,
   * only on its first use.
   */
  public static final class InstanceHolder {
    public static final FunctionOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FunctionOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
