/*
 * Base fragment that ties Hilt injection to DivinerApplyFragment. Each onAttach overload calls
 * ensureContext, which wraps the host context once, and then calls inject. The injected flag stops
 * a second injection when both overloads fire. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around a wrapper, so callers and inflated views see a
 * context bound to this fragment. The component manager is created lazily under a lock.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DivinerApplyFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once by ensureContext and returned by getContext. Nothing here resets it, so it outlives
   * a detach.
   */
  public ContextWrapper contextWrapper;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true,
   * getContext returns the wrapper even after the host context is gone.
   */
  public boolean contextFixEnabled = false;

  /**
   * Volatile, so the unlocked read in componentManager sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * This dedicated lock object keeps manager creation separate from any locking done on the
   * fragment itself.
   */
  public final Object componentManagerLock = new Object();

  // Double-checked locking so the manager is created only once.
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * componentManager calls this at most once per fragment. A subclass may override it to supply a
   * different manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Builds the wrapper only on the first call, when contextWrapper is still null. Both onAttach
   * overloads call it after super.onAttach, when super.getContext is the host context.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Checks the injected flag, which is set before the injector call, so later attaches skip
   * injection and a failed injection is not retried.
   */
  public void inject() {
    if (!injected) {
      injected = true;
    ((DivinerApplyFragment_GeneratedInjector) this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Every call goes through componentManager, so the first caller here creates the manager.
    return this.componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, this returns null. In every other case it returns
    // the wrapper, possibly one built during an earlier attach.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory so Hilt view models are built through the fragment's
    // component, while others fall back to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject, because inject goes through the component manager.
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of itself, so views inflated for this fragment get a
    // context tied to the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // When an earlier attach left a wrapper, that wrapper must resolve to this same activity.
    // Otherwise checkState throws, which blocks reuse of the fragment across activities.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }
}
