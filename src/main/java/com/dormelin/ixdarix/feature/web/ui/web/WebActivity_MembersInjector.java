/*
 * Injects the auth provider and the JS interface into a WebActivity by writing its fields
 * directly, so those fields must stay visible to this package.
 */
package com.dormelin.ixdarix.feature.web.ui.web;

import com.dormelin.ixdarix.core.data.provider.AuthProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<AuthProvider> authProvider;

  private final Provider<WebJsInterface> webJsInterfaceProvider;

  public WebActivity_MembersInjector(Provider<AuthProvider> authProvider,
      Provider<WebJsInterface> webJsInterfaceProvider) {
    this.authProvider = authProvider;
    this.webJsInterfaceProvider = webJsInterfaceProvider;
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // get() is called again on every injection; whether the same instance comes back depends on
    // how each binding is scoped.
    injectAuthProvider(instance, authProvider.get());
    injectWebJsInterface(instance, webJsInterfaceProvider.get());
  }

  public static void injectAuthProvider(WebActivity instance, AuthProvider authProvider) {
    instance.authProvider = authProvider;
  }

  public static void injectWebJsInterface(WebActivity instance, WebJsInterface webJsInterface) {
    instance.webJsInterface = webJsInterface;
  }
}
