/*
 * Base fragment that links DeckListFragment to its fragment component. The first attach wraps the
 * host context and injects once through DeckListFragment_GeneratedInjector, using a
 * FragmentComponentManager created on first demand. getContext returns the wrapper, the inflater
 * is cloned around a second wrapper, and the default view model factory is routed through
 * DefaultViewModelFactories.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.dormelin.ixdarix.core.designsystem.app.DesignSystemFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeckListFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  /**
   * Created only once, on whichever comes first, onAttach or a getContext call with a host
   * context; later calls keep the same wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Copied from FragmentGetContextFix during initializeContext; false makes getContext return null
   * when the host context is missing.
   */
  public boolean contextFixEnabled = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both attach callbacks call inject; after the first call this flag makes later calls do
   * nothing.
   */
  public boolean injected = false;

  private void initializeContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The volatile field lets callers skip the lock once it is set; the locked second null check
   * ensures a single manager even under races.
   */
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

  @Override
  public Context getContext() {
    // No host context and the flag unset yields null, so callers never get a wrapper built around
    // a missing context.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Creates the wrapper before injection, so getContext already returns it while the injected
    // members are set.
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // When a wrapper already exists, the activity it wraps must be the one passed now; otherwise
    // checkState throws, rejecting reattachment to another activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DeckListFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper bound to this fragment, so inflated views receive it as their
    // context rather than the plain inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
