/*
 * Hilt entry point installed in ActivityComponent; its inject method takes an AskQuestionActivity
 * so that component can supply the activity's dependencies.
 */
package com.dormelin.ixdarix.v3.ui.question.ask;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AskQuestionActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AskQuestionActivity_GeneratedInjector {
  void inject(AskQuestionActivity askQuestionActivity);
}
