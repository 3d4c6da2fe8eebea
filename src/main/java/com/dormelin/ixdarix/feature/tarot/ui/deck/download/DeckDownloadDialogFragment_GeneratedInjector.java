/*
 * Declares the entry point that the fragment-level Hilt component implements, so a
 * DeckDownloadDialogFragment can have its fields filled through a cast of that component.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeckDownloadDialogFragment_GeneratedInjector {
  /**
   * Called from Hilt_DeckDownloadDialogFragment.inject at most once per dialog instance.
   */
  void inject(DeckDownloadDialogFragment deckDownloadDialogFragment);
}
