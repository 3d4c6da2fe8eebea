/*
 * Dagger factory for TarotTypeViewModel's KeyModule value, which is always true. get boxes it into
 * a Boolean on every call.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TarotTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide into a Boolean.
    return provide();
  }

  public static boolean provide() {
    return TarotTypeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds a single shared instance, created on first access to InstanceHolder. Sharing
   * works because the factory keeps no state.
   */
  public static final class InstanceHolder {
    public static final TarotTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TarotTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
