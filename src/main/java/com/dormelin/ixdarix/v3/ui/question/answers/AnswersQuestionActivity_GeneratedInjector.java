/*
 * Hilt entry point, installed in the activity component, whose inject method fills the injected
 * fields of AnswersQuestionActivity; Hilt_AnswersQuestionActivity calls it once.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AnswersQuestionActivity.class
)
@GeneratedEntryPoint
public interface AnswersQuestionActivity_GeneratedInjector {
  void inject(AnswersQuestionActivity unused);
}
