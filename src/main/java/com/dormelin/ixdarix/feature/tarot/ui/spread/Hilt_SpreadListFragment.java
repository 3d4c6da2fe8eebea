/*
 * Hooks Hilt into SpreadListFragment's lifecycle on top of DesignSystemFragment. Attaching builds
 * a context wrapper, then injects the fragment a single time using
 * SpreadListFragment_GeneratedInjector, which is taken from a FragmentComponentManager created on
 * first use. The wrapped context is what getContext and the layout inflater expose, and view
 * models are obtained through Hilt's default fragment factory.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SpreadListFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  /**
   * Read outside the lock, so it is volatile; the second null check inside the lock stops two
   * threads from each creating a manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a later onAttach call skips injection.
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
      // Created only once, from the context seen the first time it is needed; later calls keep the
      // same wrapper.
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
      SpreadListFragment_GeneratedInjector injector = ((SpreadListFragment_GeneratedInjector) generatedComponent());
      SpreadListFragment _this = (SpreadListFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(_this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, unless ensureContext found the fix flag disabled and set
    // contextReady.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper of its own context, so views inflated here resolve
    // against the fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on first attach (no wrapper yet) or when reattached to the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
