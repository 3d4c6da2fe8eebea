/*
 * Entry point that Hilt installs in the fragment component so the component can fill the injected
 * fields of DeckUnlockDialogFragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.unlock;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeckUnlockDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeckUnlockDialogFragment_GeneratedInjector {
  /**
   * Called at most once per dialog instance, from the base class's inject method.
   */
  void inject(DeckUnlockDialogFragment deckUnlockDialogFragment);
}
