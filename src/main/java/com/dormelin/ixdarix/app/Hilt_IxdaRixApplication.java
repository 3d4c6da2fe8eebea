/*
 * Builds the singleton component from a supplier on demand, with the application as its context
 * module, and injects the application through that component at the start of onCreate.
 */
package com.dormelin.ixdarix.app;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for IxdaRixApplication: builds the singleton component and injects the application
 * once, before its own onCreate runs.
 */
public abstract class Hilt_IxdaRixApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against injecting twice if hiltInternalInject is called again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerIxdaRixApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_IxdaRixApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so a subclass that calls super first finds its
    // injected fields already set.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // Set before injecting, so a repeat call during injection does nothing.
      injected = true;
      ((IxdaRixApplication_GeneratedInjector) generatedComponent()).injectIxdaRixApplication(UnsafeCasts.<IxdaRixApplication>unsafeCast(this));
    }
  }
}
