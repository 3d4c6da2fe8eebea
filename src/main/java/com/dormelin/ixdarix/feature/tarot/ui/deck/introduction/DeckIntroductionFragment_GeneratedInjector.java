/*
 * Entry-point interface installed in the fragment component. Hilt_DeckIntroductionFragment casts
 * its component to this type and calls inject to fill DeckIntroductionFragment's dependencies.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeckIntroductionFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeckIntroductionFragment_GeneratedInjector {
  void inject(DeckIntroductionFragment deckIntroductionFragment);
}
