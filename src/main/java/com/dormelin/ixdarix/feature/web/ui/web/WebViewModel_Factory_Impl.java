/*
 * Implements WebViewModel.Factory by forwarding to delegateFactory, which must be assigned before
 * create is called.
 */
package com.dormelin.ixdarix.feature.web.ui.web;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WebViewModel_Factory_Impl implements WebViewModel.Factory {
  public WebViewModel_Factory delegateFactory;

  @Override
  public WebViewModel create(WebUiState uiState) {
    return delegateFactory.newInstance(uiState);
  }
}
