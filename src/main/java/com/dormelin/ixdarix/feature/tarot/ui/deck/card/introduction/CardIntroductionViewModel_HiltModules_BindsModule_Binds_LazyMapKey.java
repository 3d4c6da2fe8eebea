/*
 * Exposes CardIntroductionViewModel's fully qualified class name as the static string className,
 * under the IdentifierNameString annotation, keyed to the binds module.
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
public final class CardIntroductionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction.CardIntroductionViewModel";
}
