package com.dormelin.ixdarix.ui.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds the ViewModel class name used as a lazy map key.
 */
@DaggerGenerated
@IdentifierNameString
public final class WithdrawalsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keyed by class name as a string, so this constant must match the fully qualified class name.
   */
  public static String className = "com.dormelin.ixdarix.ui.wallet.WithdrawalsViewModel";
}
