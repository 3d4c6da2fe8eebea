/*
 * Builds DivinerApplyRuleViewModel from a DivinerApplyRuleUiState supplied by the caller. The
 * class holds no providers, so get and the static newInstance simply pass the state on to the
 * constructor.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule;

import dagger.internal.DaggerGenerated;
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
public final class DivinerApplyRuleViewModel_Factory {
  public DivinerApplyRuleViewModel_Factory() {
  }

  // The state comes from the caller on each call rather than from the object graph, which is why
  // this class does not implement Factory.
  public DivinerApplyRuleViewModel get(DivinerApplyRuleUiState state) {
    return newInstance(state);
  }

  public static DivinerApplyRuleViewModel newInstance(DivinerApplyRuleUiState state) {
    return new DivinerApplyRuleViewModel(state);
  }

  public static final class InstanceHolder {
    public static final DivinerApplyRuleViewModel_Factory INSTANCE = new DivinerApplyRuleViewModel_Factory();
  }
}
