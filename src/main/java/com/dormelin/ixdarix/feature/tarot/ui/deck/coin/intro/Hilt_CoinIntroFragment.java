/*
 * Base class that connects CoinIntroFragment to a fragment-level Hilt component. On attach it
 * wraps the host context, lazily builds and caches the component manager, and injects the
 * fragment's fields once. getContext and onGetLayoutInflater hand out wrapped contexts so lookups
 * and inflated views resolve through the component, and getDefaultViewModelProviderFactory routes
 * view model creation through Hilt. The manager is created under a lock and held in a volatile
 * field; the injected flag keeps repeated attach calls from injecting twice.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.coin.intro;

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

public abstract class Hilt_CoinIntroFragment extends DesignSystemFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach or getContext call and kept afterwards; onAttach(Activity) checks
   * a later activity against it.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Read from the host context when the wrapper is first built; when true, getContext skips its
   * null-while-detached check.
   */
  public boolean disableGetContextFix = false;

  public final Object componentLock = new Object();

  public boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; later calls keep it even if the underlying context
    // has changed.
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
    // While detached this returns null, as the platform getContext does, unless the fix is
    // disabled, in which case it falls through to the wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read avoids the lock once the manager exists, and the
    // second check stops two threads from each creating one.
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
    // Passes the superclass factory as the delegate, so Hilt view models and ordinary ones are
    // both created through this factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper before inject, so getContext already returns it while fields are being
    // filled.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The first attach always passes because the wrapper is still null; a later attach to a
    // different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of itself, so views inflated by this fragment see the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void inject() {
    // Both onAttach overloads call inject; this flag limits injection to the first call.
    if (!injected) {
      injected = true;
      ((CoinIntroFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
