/*
 * Entry point that Hilt installs in the fragment component so the component can fill the injected
 * fields of DeckListCategoryFragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeckListCategoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeckListCategoryFragment_GeneratedInjector {
  /**
   * Called at most once per fragment instance, from the base class's inject method during attach.
   */
  void inject(DeckListCategoryFragment deckListCategoryFragment);
}
