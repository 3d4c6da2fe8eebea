/*
 * Dagger factory for ScSeagullNoteNavigator. get delegates to the static newInstance, which calls
 * the no-argument constructor and returns a fresh navigator on each call. InstanceHolder keeps one
 * stateless factory that all callers share.
 */
package com.dormelin.ixdarix.v7.navigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScSeagullNoteNavigator_Factory implements Factory<ScSeagullNoteNavigator> {
  @Override
  public ScSeagullNoteNavigator get() {
    return newInstance();
  }

  public static ScSeagullNoteNavigator newInstance() {
    return new ScSeagullNoteNavigator();
  }

  public static final class InstanceHolder {
    public static final ScSeagullNoteNavigator_Factory INSTANCE = new ScSeagullNoteNavigator_Factory();
  }
}
