/*
 * Stores CardIntroductionViewModel's fully qualified class name in the static className field, the
 * same string the binds module key class holds, under the IdentifierNameString annotation.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CardIntroductionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel";
}
