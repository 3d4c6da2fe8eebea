/*
 * Declares the Hilt entry point, installed in the activity component, through which that component
 * injects members into an ApplyDivinerActivity instance.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ApplyDivinerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ApplyDivinerActivity_GeneratedInjector {
  void inject(ApplyDivinerActivity applyDivinerActivity);
}
