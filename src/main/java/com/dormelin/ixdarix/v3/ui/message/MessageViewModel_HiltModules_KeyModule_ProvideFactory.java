/*
 * Factory for the KeyModule boolean. get() boxes provideInstance(), which delegates to
 * KeyModule.provide() and so always yields true. InstanceHolder keeps one shared factory, created
 * when the holder class is first loaded.
 */
package com.dormelin.ixdarix.v3.ui.message;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideInstance();
  }

  public static boolean provideInstance() {
    return MessageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final MessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
