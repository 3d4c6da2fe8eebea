/*
 * Base class that DeckListSearchFragment extends so Hilt can inject it. When the fragment
 * attaches, it wraps the host context and lazily creates the component manager. It then injects
 * the fragment a single time through the entry point cast from the component. The same wrapped
 * context backs getContext and the cloned layout inflater, so lookups through either reach the
 * fragment component. The default ViewModel factory is routed through Hilt as well.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list.search;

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

public abstract class Hilt_DeckListSearchFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapped host context. It is created once a host context exists and then reused by getContext
   * and injection.
   */
  public ContextWrapper componentContext;

  /**
   * Captured when the wrapper is first built; if true, getContext returns the old wrapper after
   * detach rather than null.
   */
  public boolean disableGetContextFix = false;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Does nothing once a wrapper exists, so only the first host context is ever wrapped. The
   * activity check in onAttach(Activity) relies on this.
   */
  private void ensureComponentManager() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // If the fragment has no host context, this mirrors the plain fragment and returns null. The
    // flag lets the earlier wrapper be returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return componentContext;
  }

  public final FragmentComponentManager componentManager() {
    // Lazy creation with double-checked locking: the volatile field makes the unlocked read see a
    // fully built manager, and the inner check prevents a second creation.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws if the fragment is reattached to another activity, since the wrapper built for the
    // first activity would otherwise be reused.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    inject();
  }

  public void inject() {
    // The platform's onAttach(Context) calls onAttach(Activity), and both overrides end here. The
    // flag keeps injection to one run.
    if (!injected) {
      injected = true;
      ((DeckListSearchFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models get injected dependencies from this factory. Any other view model is
    // created by the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped around the inflater, which lets them reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
