/*
 * Exposes EditRecordViewModel's KeyModule.provide as a Factory of Boolean. get boxes the constant
 * true. InstanceHolder keeps one stateless instance, which is created when the holder class is
 * first loaded.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return EditRecordViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final EditRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
