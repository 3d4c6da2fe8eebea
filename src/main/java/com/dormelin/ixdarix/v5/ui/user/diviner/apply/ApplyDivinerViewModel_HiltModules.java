/*
 * Holds two Hilt modules for ApplyDivinerViewModel, installed in the activity-retained component:
 * an empty binds module and a key module whose provide returns true.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ApplyDivinerViewModel.class
)
public final class ApplyDivinerViewModel_HiltModules {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
