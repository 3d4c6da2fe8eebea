/*
 * Supplies the Boolean key entry for SaveRecordViewModel under the HiltViewModelMap.KeySet
 * qualifier. get boxes the result of provide, which comes from KeyModule.provide and is always
 * true. InstanceHolder defers creating the one shared factory until first use.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
})
public final class SaveRecordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static boolean provide() {
    return SaveRecordViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    public static final SaveRecordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaveRecordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
