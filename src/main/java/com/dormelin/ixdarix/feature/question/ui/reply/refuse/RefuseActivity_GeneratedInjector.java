/*
 * Links RefuseActivity to the activity component through OriginatingElement and InstallIn, so that
 * component implements inject for the activity's fields.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RefuseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RefuseActivity_GeneratedInjector {
  /**
   * Entry point the activity component implements; Hilt_RefuseActivity casts the component to it.
   */
  void inject(RefuseActivity refuseActivity);
}
