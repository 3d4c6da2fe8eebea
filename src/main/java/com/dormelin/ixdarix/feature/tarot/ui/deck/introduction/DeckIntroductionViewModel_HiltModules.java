/*
 * Holds two modules for DeckIntroductionViewModel. One is an empty abstract module installed in
 * the view model component. The other is installed in the singleton component, and its provide
 * method always returns true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DeckIntroductionViewModel.class
)
public final class DeckIntroductionViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
