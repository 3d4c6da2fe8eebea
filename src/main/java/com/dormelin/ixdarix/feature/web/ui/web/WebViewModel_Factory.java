/*
 * Builds WebViewModel instances from a WebUiState. create does the construction, and the instance
 * method newInstance only forwards to it.
 */
package com.dormelin.ixdarix.feature.web.ui.web;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class WebViewModel_Factory {
  public static WebViewModel create(WebUiState uiState) {
    return new WebViewModel(uiState);
  }

  public WebViewModel newInstance(WebUiState uiState) {
    return create(uiState);
  }

  public static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, through the JVM's lazy class initialization.
     */
    public static final WebViewModel_Factory INSTANCE = new WebViewModel_Factory();
  }
}
