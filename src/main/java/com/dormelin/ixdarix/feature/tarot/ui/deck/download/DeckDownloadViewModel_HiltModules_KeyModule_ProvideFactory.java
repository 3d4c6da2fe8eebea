/*
 * Wraps KeyModule.provide as a Boolean factory. get boxes the constant result, and InstanceHolder
 * keeps one shared instance because the factory holds no state.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeckDownloadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true returned by provide.
    return provide();
  }

  // Delegates straight to DeckDownloadViewModel_HiltModules.KeyModule.provide, so the value is
  // always true.
  public static boolean provide() {
    return DeckDownloadViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, not when the enclosing factory class loads.
     */
    public static final DeckDownloadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeckDownloadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
