/*
 * Hilt entry point in the activity component. Hilt_QuestionActivity casts its component to this
 * type and calls inject to fill QuestionActivity's dependencies.
 */
package com.dormelin.ixdarix.v3.ui.question.question;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = QuestionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface QuestionActivity_GeneratedInjector {
  void inject(QuestionActivity questionActivity);
}
