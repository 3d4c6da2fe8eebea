package com.dormelin.ixdarix.ui.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the ViewModel class name used as a lazy map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class WithdrawalsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This must match WithdrawalsViewModel's fully qualified name, like the binds key.
   */
  public static String className = "com.dormelin.ixdarix.ui.wallet.WithdrawalsViewModel";
}
