/*
 * Holds the fully qualified class name of DiceAnnotationViewModel in a static, non-final string
 * field.
 */
package com.dormelin.ixdarix.feature.dice.ui.annotation;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class DiceAnnotationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String className = "com.dormelin.ixdarix.feature.dice.ui.annotation.DiceAnnotationViewModel";
}
