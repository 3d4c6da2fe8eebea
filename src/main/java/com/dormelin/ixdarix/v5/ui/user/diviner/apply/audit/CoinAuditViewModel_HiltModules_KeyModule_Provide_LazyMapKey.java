package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the class name of {@link CoinAuditViewModel} as a lookup key.
 */
@DaggerGenerated
@IdentifierNameString
public final class CoinAuditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same class-name string as the binds key; both must match the fully qualified name of
   * CoinAuditViewModel.
   */
  public static String className = "com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel";
}
