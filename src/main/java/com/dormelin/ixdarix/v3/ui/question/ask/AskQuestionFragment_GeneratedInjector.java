/*
 * Hilt entry point installed in FragmentComponent; its inject method takes an AskQuestionFragment
 * so that component can supply the fragment's dependencies.
 */
package com.dormelin.ixdarix.v3.ui.question.ask;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AskQuestionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AskQuestionFragment_GeneratedInjector {
  void inject(AskQuestionFragment askQuestionFragment);
}
