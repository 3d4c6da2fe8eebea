/*
 * Hooks Hilt into FunctionUnlockDialogFragment's lifecycle on top of EmptyDialogFragment. On
 * attach it wraps the host context and then injects the fragment once, through the
 * FunctionUnlockDialogFragment_GeneratedInjector obtained from a lazily built
 * FragmentComponentManager. getContext and the layout inflater hand out wrapped contexts so
 * lookups resolve against the fragment's component, and the default view-model factory is routed
 * through Hilt.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.unlock;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.EmptyDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FunctionUnlockDialogFragment extends EmptyDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock in componentManager() publishes one fully built manager to
   * every thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the fragment is injected at most once, even when both onAttach overloads
   * run.
   */
  public boolean injected = false;

  public boolean contextReady = false;

  public ContextWrapper componentContext;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      injected = true;
      FunctionUnlockDialogFragment_GeneratedInjector injector = ((FunctionUnlockDialogFragment_GeneratedInjector) generatedComponent());
      FunctionUnlockDialogFragment _this = (FunctionUnlockDialogFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(_this);
    }
  }

  @Override
  public Context getContext() {
    // When super has no context (before attach, or after detach), this yields null unless
    // contextReady is true, which ensureContext sets only when the flag reports the fix disabled.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper around the base inflater's context, so they can reach the
    // fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    // ensureContext runs first so the wrapper exists before members are injected.
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment was attached earlier to a different activity, because the cached
    // wrapper would still point at the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
