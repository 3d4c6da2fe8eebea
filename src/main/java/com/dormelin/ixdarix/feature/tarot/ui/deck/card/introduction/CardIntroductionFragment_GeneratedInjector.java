/*
 * Entry point in the fragment component; Hilt_CardIntroductionFragment casts its component to this
 * type and calls inject on attach to fill CardIntroductionFragment's members.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = CardIntroductionFragment.class
)
public interface CardIntroductionFragment_GeneratedInjector {
  void inject(CardIntroductionFragment cardIntroductionFragment);
}
