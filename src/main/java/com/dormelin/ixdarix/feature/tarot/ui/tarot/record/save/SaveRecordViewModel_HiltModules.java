/*
 * Holds two Dagger modules for SaveRecordViewModel: an empty BindsModule in the ViewModel
 * component and a KeyModule in the activity-retained component.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SaveRecordViewModel.class
)
public final class SaveRecordViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Always returns true. The matching ProvideFactory forwards to this method.
     */
    public static boolean provide() {
      return true;
    }
  }
}
