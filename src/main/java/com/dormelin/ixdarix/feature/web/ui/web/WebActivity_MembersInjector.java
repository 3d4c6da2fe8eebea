package com.dormelin.ixdarix.feature.web.ui.web;

import com.dormelin.ixdarix.core.data.provider.AuthProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  /**
   * Sets the field directly, so it must stay non-private in WebActivity.
   */
  public static void injectAuthProvider(WebActivity instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectWebJsInterface(WebActivity instance, WebJsInterface webJsInterface) {
    instance.webJsInterface = webJsInterface;
  }
}
