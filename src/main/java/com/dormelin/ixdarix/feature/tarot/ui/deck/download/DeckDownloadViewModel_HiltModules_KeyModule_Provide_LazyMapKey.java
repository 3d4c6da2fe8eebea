/*
 * Stores DeckDownloadViewModel's fully qualified class name as a string constant for the key
 * module.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DeckDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Holds the same name as the BindsModule key class; both must match the real class name.
   */
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.deck.download.DeckDownloadViewModel";
}
