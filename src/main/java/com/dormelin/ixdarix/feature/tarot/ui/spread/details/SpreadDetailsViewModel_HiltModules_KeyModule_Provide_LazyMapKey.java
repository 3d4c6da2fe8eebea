package com.dormelin.ixdarix.feature.tarot.ui.spread.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SpreadDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Fully qualified view model class name used as a lazy map key.
  public static String className = "com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsViewModel";
}
