/*
 * Groups the two modules that register SaveRecordViewModel. BindsModule, installed in
 * ViewModelComponent, declares no bindings, while KeyModule, installed in
 * ActivityRetainedComponent, supplies its key flag.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SaveRecordViewModel.class
)
public final class SaveRecordViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @Module
  public abstract static class BindsModule {
  }

  @InstallIn(ActivityRetainedComponent.class)
  @Module
  public static final class KeyModule {
    /**
     * Returns a constant true on every call.
     */
    public static boolean provide() {
      return true;
    }
  }
}
