/*
 * Implements DivinerApplyRuleViewModel.Factory by forwarding each create call, with its state
 * unchanged, to delegateFactory.get, which in turn builds the view model through newInstance.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DivinerApplyRuleViewModel_Factory_Impl implements DivinerApplyRuleViewModel.Factory {
  public DivinerApplyRuleViewModel_Factory delegateFactory;

  @Override
  public DivinerApplyRuleViewModel create(DivinerApplyRuleUiState state) {
    return delegateFactory.get(state);
  }
}
