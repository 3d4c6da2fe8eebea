package com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class FourSeasonsAvailableStateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Fully qualified view model class name used as a lazy map key.
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.spread.fourseasons.FourSeasonsAvailableStateViewModel";
}
