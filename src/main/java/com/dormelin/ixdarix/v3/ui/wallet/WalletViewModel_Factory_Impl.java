/*
 * Implements WalletViewModel.Factory by passing each create call to delegateFactory, which must be
 * set before use.
 */
package com.dormelin.ixdarix.v3.ui.wallet;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WalletViewModel_Factory_Impl implements WalletViewModel.Factory {
  public WalletViewModel_Factory delegateFactory;

  @Override
  public WalletViewModel create(WalletUiState uiState) {
    return delegateFactory.createViewModel(uiState);
  }
}
