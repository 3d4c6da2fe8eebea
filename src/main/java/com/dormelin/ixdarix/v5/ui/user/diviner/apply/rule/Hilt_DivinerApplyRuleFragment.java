/*
 * Base class that ties a DivinerApplyRuleFragment to Hilt's fragment component on top of
 * BaseFragment. The first attach wraps the fragment's context and injects the fragment through a
 * FragmentComponentManager created on first use under a lock. Later attaches reuse both the
 * wrapper and the injected flag. The context and layout inflater that the fragment hands out are
 * wrapped so that lookups through them reach the component.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.rule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.v6.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DivinerApplyRuleFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile because the first null check in componentManager runs without holding the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Copied from FragmentGetContextFix when the wrapper is built; it decides whether getContext
   * still returns the cached wrapper after the fragment loses its context.
   */
  public boolean contextGetFixed = false;

  public ContextWrapper componentContext;

  public boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextGetFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager that holds the generated component for this class and can be used
   * to find hierarchically higher generated components.
   *
   * <p>This is typically used to get a Dagger Component cast to its specific type, e.g., {@code
   * ((MyComponent) componentManager().generatedComponent()).foo())}.
   */
  @SuppressWarnings("UnusedDeclaration")
  public final FragmentComponentManager componentManager() {
    // Checked again inside the lock, so threads that race past the first null test still create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @SuppressWarnings("UnusedDeclaration")
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The check passes on the first attach, when no wrapper exists yet, or when the existing
    // wrapper belongs to this same activity; any other case fails with the message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper placed around the inflater's context lets inflated views look up this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // After a detach, super.getContext() is null, and the cached wrapper is returned only if the
    // flag was set when the wrapper was built.
    if (super.getContext() == null && !contextGetFixed) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  /**
   * Wraps the default factory so that Hilt view models can be created for this fragment.
   */
  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Guards against injecting twice when more than one onAttach path reaches this method during
    // the same attach.
    if (!injected) {
      injected = true;
      ((DivinerApplyRuleFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
