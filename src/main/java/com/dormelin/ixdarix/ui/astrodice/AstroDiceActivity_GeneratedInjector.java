/*
 * Hilt entry point in ActivityComponent through which Hilt_AstroDiceActivity's injectActivity
 * injects AstroDiceActivity.
 */
package com.dormelin.ixdarix.ui.astrodice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AstroDiceActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AstroDiceActivity_GeneratedInjector {
  void inject(AstroDiceActivity astroDiceActivity);
}
