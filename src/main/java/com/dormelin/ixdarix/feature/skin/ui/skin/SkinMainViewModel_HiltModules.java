/*
 * Holds two Dagger modules for SkinMainViewModel: an empty bindings module installed in the view
 * model component, and a key module installed in the activity-retained component.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SkinMainViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SkinMainViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Constant true, read by the key module's provide factory.
     */
    public static boolean provide() {
      return true;
    }
  }
}
