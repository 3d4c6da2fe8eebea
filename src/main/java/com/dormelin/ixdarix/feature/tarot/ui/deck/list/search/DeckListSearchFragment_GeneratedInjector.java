/*
 * Entry point that Hilt installs in the fragment component, through which the component fills the
 * injected fields of DeckListSearchFragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeckListSearchFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeckListSearchFragment_GeneratedInjector {
  /**
   * Reached once per fragment instance from the base class's inject method.
   */
  void inject(DeckListSearchFragment deckListSearchFragment);
}
