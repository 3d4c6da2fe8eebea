/*
 * Entry-point interface on the fragment component. Hilt_DeckListFragment casts its component to
 * this type and calls inject on DeckListFragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeckListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeckListFragment_GeneratedInjector {
  void inject(DeckListFragment deckListFragment);
}
