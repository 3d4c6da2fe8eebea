/*
 * Holds two Hilt modules for FunctionOptionsViewModel: an empty BindsModule in the
 * activity-retained component, and a KeyModule in the singleton component whose provide method
 * supplies the key value.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = FunctionOptionsViewModel.class )
public final class FunctionOptionsViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * Returns true on every call; FunctionOptionsViewModel_HiltModules_KeyModule_ProvideFactory
     * delegates here.
     */
    public static boolean provide() {
      return true;
    }
  }
}
