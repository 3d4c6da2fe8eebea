package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the class name of {@link CoinAuditViewModel} as a lookup key.
 */
@DaggerGenerated
@IdentifierNameString
public final class CoinAuditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The class name is stored as a string so the key does not load the view model class; renaming
   * or moving CoinAuditViewModel must keep this string in step.
   */
  public static String className = "com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel";
}
