/*
 * Base class that connects DeckDownloadDialogFragment, an EmptyDialogFragment, to a fragment-level
 * Hilt component. Attaching wraps the host context, lazily creates the component manager, and
 * injects fields once. getContext and the layout inflater then use that wrapper so lookups go
 * through the component. The manager is built once under componentLock and cached in a volatile
 * field; the injected flag keeps injection to one call even though both attach paths request it.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.download;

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

public abstract class Hilt_DeckDownloadDialogFragment extends EmptyDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Set on the first attach or getContext call and kept afterwards; onAttach(Activity) compares a
   * later activity against it.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Taken from the host context when the wrapper is built; when true, getContext no longer returns
   * null after detach.
   */
  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  private void initializeComponentContext() {
    // Builds the wrapper only once; a later call with a different underlying context keeps the
    // first wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Mirrors the platform behaviour of returning null while detached, unless the fix has been
    // disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final FragmentComponentManager componentManager() {
    // The volatile read lets callers skip the lock once the manager exists; the inner check keeps
    // two racing threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the fallback delegate for view models that Hilt does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before inject so getContext returns it during injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes on the first attach because no wrapper exists yet; fails if a kept dialog is attached
    // to a different activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapping the inflater and this dialog, so they resolve through
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // The flag is set before injecting, so a second attach call skips injection.
    if (!injected) {
      injected = true;
      ((DeckDownloadDialogFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
