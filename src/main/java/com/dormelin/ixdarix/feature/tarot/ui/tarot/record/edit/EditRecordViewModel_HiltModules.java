/*
 * Groups the Hilt modules for EditRecordViewModel. BindsModule is installed in the view model
 * component and declares nothing here. KeyModule is installed in the activity-retained component,
 * and its provide method always returns true.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EditRecordViewModel.class
)
public final class EditRecordViewModel_HiltModules {
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Constant true; EditRecordViewModel_HiltModules_KeyModule_ProvideFactory delegates to this
     * method.
     */
    public static boolean provide() {
      return true;
    }
  }
}
