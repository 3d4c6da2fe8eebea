/*
 * Declares the entry point that the fragment-level Hilt component implements, so a
 * CoinIntroFragment can have its fields filled through a cast of that component.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro.CoinIntroFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CoinIntroFragment_GeneratedInjector {
  /**
   * Called from Hilt_CoinIntroFragment.inject once per fragment instance; fills the fragment's
   * injected fields.
   */
  void inject(CoinIntroFragment coinIntroFragment);
}
