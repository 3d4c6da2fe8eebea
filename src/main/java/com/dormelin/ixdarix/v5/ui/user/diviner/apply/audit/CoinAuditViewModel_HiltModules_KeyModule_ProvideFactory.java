/*
 * Exposes the boolean from CoinAuditViewModel_HiltModules.KeyModule.provide as a Factory. The
 * factory holds no state, so one shared instance in InstanceHolder is enough.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CoinAuditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return CoinAuditViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM creates the shared instance only when this nested class is first accessed.
  public static final class InstanceHolder {
    public static final CoinAuditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoinAuditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
