/*
 * Entry point that Hilt installs in the fragment component so the component can fill the injected
 * fields of DeckListCategoryListFragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.category.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeckListCategoryListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeckListCategoryListFragment_GeneratedInjector {
  /**
   * Invoked once per fragment instance by the base class's guarded inject method.
   */
  void inject(DeckListCategoryListFragment deckListCategoryListFragment);
}
