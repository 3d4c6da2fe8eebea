/*
 * Holds two Hilt modules tied to AstroDiceViewModel: an empty BindsModule installed in
 * ViewModelComponent, and KeyModule installed in ActivityRetainedComponent.
 */
package com.dormelin.ixdarix.ui.astrodice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = AstroDiceViewModel.class)
public final class AstroDiceViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Always returns true; KeyModule_ProvideFactory forwards to this method.
     */
    public static boolean provide() {
      return true;
    }
  }
}
