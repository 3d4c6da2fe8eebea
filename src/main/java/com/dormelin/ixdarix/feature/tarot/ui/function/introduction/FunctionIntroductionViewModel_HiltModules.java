/*
 * Holds two Hilt modules for FunctionIntroductionViewModel. BindsModule is an empty module in the
 * activity-retained component. KeyModule sits in the singleton component and supplies the key
 * value through provide.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.introduction;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = FunctionIntroductionViewModel.class )
public final class FunctionIntroductionViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static abstract class BindsModule {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * Returns the constant true on every call;
     * FunctionIntroductionViewModel_HiltModules_KeyModule_ProvideFactory delegates here.
     */
    public static boolean provide() {
      return true;
    }
  }
}
