/*
 * Keeps the fully qualified class name of DiceAnnotationViewModel as a plain static string, which
 * is not final.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class DiceAnnotationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationViewModel";
}
