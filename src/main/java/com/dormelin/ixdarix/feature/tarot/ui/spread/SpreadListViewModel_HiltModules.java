/*
 * Groups the two modules that register SpreadListViewModel with Hilt. BindsModule, empty here, is
 * installed in the view-model component. KeyModule, installed in the activity-retained component,
 * supplies a constant true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SpreadListViewModel.class
)
public final class SpreadListViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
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
