/*
 * Holds DeckIntroductionViewModel's fully qualified name as a static string for the key module,
 * matching the string kept for the binds module.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DeckIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * @see DeckIntroductionViewModel
   */
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel";
}
