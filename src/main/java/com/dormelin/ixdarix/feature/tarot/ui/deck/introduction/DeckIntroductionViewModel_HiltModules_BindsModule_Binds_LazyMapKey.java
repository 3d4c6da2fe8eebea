/*
 * Keeps DeckIntroductionViewModel's fully qualified class name in a mutable static string,
 * annotated so the value is read as a class identifier.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DeckIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * @see DeckIntroductionViewModel
   */
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionViewModel";
}
