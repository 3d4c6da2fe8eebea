/*
 * Declares the entry point through which the activity component fills a UserCenterActivity's
 * fields; Hilt_UserCenterActivity casts its component to this type.
 */
package com.dormelin.ixdarix.ui.user;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UserCenterActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserCenterActivity_GeneratedInjector {
  void inject(UserCenterActivity activity);
}
