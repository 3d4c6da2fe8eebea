/*
 * Creates SaveRecordViewModel instances, which take no dependencies. get and newInstance both
 * build a fresh view model on each call, and InstanceHolder lazily holds one shared factory.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save;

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
})
public final class SaveRecordViewModel_Factory implements Factory<SaveRecordViewModel> {
  @Override
  public SaveRecordViewModel get() {
    return newInstance();
  }

  public static SaveRecordViewModel newInstance() {
    return new SaveRecordViewModel();
  }

  public static final class InstanceHolder {
    public static final SaveRecordViewModel_Factory INSTANCE = new SaveRecordViewModel_Factory();
  }
}
