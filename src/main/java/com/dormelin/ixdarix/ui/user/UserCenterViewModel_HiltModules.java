/*
 * Groups the dependency-injection modules tied to UserCenterViewModel.
 */
package com.dormelin.ixdarix.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = UserCenterViewModel.class
)
public final class UserCenterViewModel_HiltModules {
  /**
   * An empty module installed in the activity-retained component.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static abstract class BindsModule {
  }

  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    /**
     * Always returns true; KeyModule supplies this value to the singleton component.
     */
    public static boolean provide() {
      return true;
    }
  }
}
