/*
 * Groups two modules tied to DiceAnnotationViewModel: an empty abstract module installed in the
 * view model component, and a singleton-component module whose provide always returns true.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = DiceAnnotationViewModel.class
)
public final class DiceAnnotationViewModel_HiltModules {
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
