/*
 * Declares how the fragment component injects a DiceAnnotationFragment;
 * Hilt_DiceAnnotationFragment casts its component to this interface and calls inject once.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = DiceAnnotationFragment.class
)
@GeneratedEntryPoint
public interface DiceAnnotationFragment_GeneratedInjector {
  void inject(DiceAnnotationFragment diceAnnotationFragment);
}
